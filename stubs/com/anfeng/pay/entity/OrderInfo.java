// Stand-in for the AnFeng SDK's order: it holds what the game fills in.
package com.anfeng.pay.entity;

public class OrderInfo {

	private final String orderId;
	private final String amount;
	private final String name;
	private final String description;
	private String productId;

	public OrderInfo(String orderId, String amount, String name, String description) {
		this.orderId = orderId;
		this.amount = amount;
		this.name = name;
		this.description = description;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	@Override
	public String toString() {
		return orderId + " " + amount + " " + name + " " + description + " " + productId;
	}
}
