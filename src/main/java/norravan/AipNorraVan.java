/*
 * Holds one shared image classification client in a static field. setAipNorraVan must run first,
 * since getAipNorraVan otherwise returns null.
 */
package norravan;

import com.baidu.aip.imageclassify.AipImageClassify;

public class AipNorraVan {
	private static AipImageClassify aipimageclassifyClient;

	/**
	 * 创建图像识别客户端
	 */
	public static void setAipNorraVan(String strAppId,String strAppKey,String strSecretKey) {
		aipimageclassifyClient = new AipImageClassify(strAppId, strAppKey, strSecretKey);
	}
	
	public static AipImageClassify getAipNorraVan(){
		return aipimageclassifyClient;
	}
}
