/*
 * Register, login and role-creation hooks that take content strings and do nothing with them.
 */
package com.telderia.tank;

public class TKAdGame {
	
	public static void onRegister(String registerContent) {
	}

	public static void onLogin(String loginContent) {
	}

	public static void onCreatRole(String roleContent) {
	}
}
