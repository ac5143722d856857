/*
 * Stand-in for the ad SDK's ad item (not the SDK's code): a type, its data, and its
 * rectangle as x1, y1, x2, y2.
 */
package cn.ralvotor.ad.model;

public class AdItem {
	private final String type;
	private final Object data;
	private final int[] position;

	public AdItem(String type, Object data, int x1, int y1, int x2, int y2) {
		this.type = type;
		this.data = data;
		this.position = new int[] { x1, y1, x2, y2 };
	}

	public String getType() {
		return type;
	}

	public Object getData() {
		return data;
	}

	public int[] getPosition() {
		return position;
	}
}
