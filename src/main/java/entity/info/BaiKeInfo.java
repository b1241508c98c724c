/*
 * Holds an encyclopedia entry's link, image link and summary text. The fields are filled either
 * through the setters or from a JSON object whose keys each set one field.
 */
package entity.info;

import org.json.JSONObject;

/**
 * 百科信息
 */
public class BaiKeInfo {
	//百科Url
	private String m_strBaiKeUrl;
	// 上传图像Url
	private String m_strImageUrl;
	// 百科内容概述
	private String m_strDescription;

	public BaiKeInfo(){
		
	}
	
	/**
	 * Each key is read only when present, so an absent key leaves its field null instead of making
	 * org.json throw.
	 */
	public BaiKeInfo(JSONObject json) {
		
		if (json.has("baike_url")) {
			setBaiKeUrl(json.getString("baike_url"));
		}

		if (json.has("image_url")) {
			setImageUrl(json.getString("image_url"));
		}

		if (json.has("description")) {
			setDescription(json.getString("description"));
		}
	}
	
	public String getBaiKeUrl() {
		return m_strBaiKeUrl;
	}

	public void setBaiKeUrl(String value) {
		this.m_strBaiKeUrl = value;
	}

	public String getImageUrl() {
		return m_strImageUrl;
	}

	public void setImageUrl(String value) {
		this.m_strImageUrl = value;
	}

	public String getDescription() {
		return m_strDescription;
	}

	public void setDescription(String value) {
		this.m_strDescription = value;
	}
}
