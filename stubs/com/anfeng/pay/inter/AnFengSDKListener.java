// Stand-in for the AnFeng SDK's listener: the callbacks that the game answers.
package com.anfeng.pay.inter;

public interface AnFengSDKListener {

	void onRealNameRegister(String msg);

	void onPreventWallowQuery(String msg);

	void onPayUnderway(String msg);

	void onPaySuccess(String msg);

	void onPayFailure(String msg);

	void onPayCancel();

	void onLogout();

	void onLoginSuccess(String strOpenId, String strSessionId);

	void onLoginFailure(String msg);

	void onLoginCancel();

	void onInitSuccess();

	void onInitFailure(String msg);

	void onChangeUser();
}
