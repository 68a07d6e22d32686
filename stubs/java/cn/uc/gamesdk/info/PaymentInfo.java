/* Stand-in for UC's game SDK (not rebuilt here): what the game asks to be paid. */
package cn.uc.gamesdk.info;

/**
 * Keeps the payment fields as they are set; only the amount can be read back, and toString joins
 * all six fields into one line.
 */
public class PaymentInfo {
	private String customInfo;
	private int serverId;
	private String roleId;
	private String roleName;
	private String grade;
	private float amount;

	public void setCustomInfo(String customInfo) {
		this.customInfo = customInfo;
	}

	public void setServerId(int serverId) {
		this.serverId = serverId;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public void setGrade(String grade) {
		this.grade = grade;
	}

	public float getAmount() {
		return amount;
	}

	public void setAmount(float amount) {
		this.amount = amount;
	}

	@Override
	public String toString() {
		return "roleId=" + roleId + " roleName=" + roleName + " grade=" + grade + " amount=" + amount
				+ " serverId=" + serverId + " customInfo=" + customInfo;
	}
}
