/*
 * Holds a rectangle given by its left and top coordinates plus its width and height. The values
 * are read from a nested JSON object or set by hand.
 */
package entity.info;

import org.json.JSONObject;

/**
 * 坐标信息
 */
public class LocationInfo {

	private int m_nWidth;// 图像宽度

	private int m_nTop; // 位置的竖直坐标（整数）

	private int m_nHeight;// 选中图像的高度

	private int m_nLeft;// 位置的水平坐标（整数）

	public LocationInfo() {

	}

	/**
	 * Reads the rectangle from the nested object under location_result. If that key is absent,
	 * every coordinate stays 0. Each missing inner key leaves only its own field at 0.
	 */
	public LocationInfo(JSONObject json) {

		if (json.has("location_result")) {
			JSONObject location = json.getJSONObject("location_result");

			if (location.has("width")) {
				setWidth(location.getInt("width"));
			}

			if (location.has("top")) {
				setTop(location.getInt("top"));
			}

			if (location.has("height")) {
				setHeight(location.getInt("height"));
			}

			if (location.has("left")) {
				setLeft(location.getInt("left"));
			}
		}
	}

	public void setWidth(int value) {
		this.m_nWidth = value;
	}

	public int getWidth() {
		return m_nWidth;
	}

	public void setTop(int value) {
		this.m_nTop = value;
	}

	public int getTop() {
		return m_nTop;
	}

	public void setHeight(int value) {
		this.m_nHeight = value;
	}

	public int getHeight() {
		return m_nHeight;
	}

	public void setLeft(int value) {
		this.m_nLeft = value;
	}

	public int getLeft() {
		return m_nLeft;
	}
}
