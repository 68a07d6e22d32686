/* Stand-in for UC's game SDK (not rebuilt here): the order that a paid payment reports. */
package cn.uc.gamesdk.info;

public class OrderInfo {
	private final String orderId;
	private final float orderAmount;
	/**
	 * Never set: 0 and null, unlike the SDK's filled orders.
	 */
	private int payWay;
	private String payWayName;

	public OrderInfo(String orderId, float orderAmount) {
		this.orderId = orderId;
		this.orderAmount = orderAmount;
	}

	public String getOrderId() {
		return orderId;
	}

	public float getOrderAmount() {
		return orderAmount;
	}

	public int getPayWay() {
		return payWay;
	}

	public String getPayWayName() {
		return payWayName;
	}
}
