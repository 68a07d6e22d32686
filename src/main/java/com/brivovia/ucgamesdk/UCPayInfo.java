/*
 * Mutable holder for one payment's role id, role name, amount and server id, with plain getters
 * and setters that neither check nor convert the values they are given.
 */
package com.brivovia.ucgamesdk;

/**
 * The four pay arguments that hhlife packs into one Message object.
 */
public class UCPayInfo {
	/**
	 * Fields that are never set keep Java defaults: null for the strings, 0 for amount and server
	 * id.
	 */
	private String roleId;
	private String roleName;
	private float amount;
	private int serverId;

	public String getRoleId() {
		return roleId;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public float getAmount() {
		return amount;
	}

	public void setAmount(float amount) {
		this.amount = amount;
	}

	public int getServerId() {
		return serverId;
	}

	public void setServerId(int serverId) {
		this.serverId = serverId;
	}
}
