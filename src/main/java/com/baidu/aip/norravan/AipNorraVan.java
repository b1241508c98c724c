package com.baidu.aip.norravan;

import com.baidu.aip.imageclassify.AipImageClassify;

/**
 * 图像识别客户端
 */
public class AipNorraVan extends AipImageClassify {

	public AipNorraVan(String appId, String apiKey, String secretKey) {
		super(appId, apiKey, secretKey);
	}
}
