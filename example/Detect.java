/*
 * Registers the service credentials from the environment and optionally routes traffic through an
 * HTTP proxy. It then runs the general, main-object, animal, plant and car detectors on one
 * picture path with a shared option map and prints what each result holds. The client settings are
 * made before any detector is created.
 */
import detector.AnimalDetector;
import detector.CarDetector;
import detector.DetectorFactory;
import detector.GeneralObjectDetector;
import detector.MainObjectDetector;
import detector.PlantDetector;
import entity.detectresult.AnimalDetectResult;
import entity.detectresult.CarDetectResult;
import entity.detectresult.GeneralObjectDetectResult;
import entity.detectresult.MainObjectDetectResult;
import entity.detectresult.PlantDetectResult;
import entity.info.BaiKeInfo;
import entity.info.LocationInfo;
import entity.info.resultinfo.AnimalResultInfo;
import entity.info.resultinfo.CarResultInfo;
import entity.info.resultinfo.GeneralObjectResultInfo;
import entity.info.resultinfo.MainObjectResultInfo;
import entity.info.resultinfo.PlantResultInfo;

import norravan.AipNorraVan;

import java.util.HashMap;

/**
 * Runs every detector on one picture and prints what each result parsed.
 * Usage: java -cp 'target/classes:target/dependency/*' example/Detect.java picture.png
 * Environment: AIP_APP_ID, AIP_API_KEY, AIP_SECRET_KEY, and AIP_PROXY=host:port for an HTTP proxy (the stand-in).
 */
public class Detect {
    public static void main(String[] args) throws Exception {
        // getenv gives null for an unset variable, and that null is passed on as it is.
        AipNorraVan.setAipNorraVan(System.getenv("AIP_APP_ID"), System.getenv("AIP_API_KEY"), System.getenv("AIP_SECRET_KEY"));
        String proxy = System.getenv("AIP_PROXY");
        if (proxy != null && !proxy.isEmpty()) {
            String[] hostPort = proxy.split(":");
            AipNorraVan.getAipNorraVan().setHttpProxy(hostPort[0], Integer.parseInt(hostPort[1]));
        }
        String path = args[0];
        HashMap<String, String> option = new HashMap<String, String>();
        // DetectorTest shows top_num capping the number of items and baike_num the number of
        // leading items that carry a description.
        option.put("top_num", "3");
        option.put("baike_num", "1");

        // getDetectResult returns the common result type, so each call casts to the result class
        // paired with the detector class given to the factory.
        GeneralObjectDetectResult general = (GeneralObjectDetectResult) DetectorFactory.createDetector(GeneralObjectDetector.class, path, option).getDetectResult();
        System.out.println("general: " + general.getResultCount() + " items");
        for (GeneralObjectResultInfo info : general.getResultInfo()) {
            System.out.println("  keyword=" + info.getKeyWord() + " root=" + info.getRoot() + " score=" + info.getScore() + baike(info.getBaiKeInfo()));
        }

        MainObjectResultInfo main = ((MainObjectDetectResult) DetectorFactory.createDetector(MainObjectDetector.class, path, option).getDetectResult()).getResultInfo();
        System.out.println("main object: left=" + main.getLeft() + " top=" + main.getTop() + " width=" + main.getWidth() + " height=" + main.getHeight());

        System.out.println("animal:");
        for (AnimalResultInfo info : ((AnimalDetectResult) DetectorFactory.createDetector(AnimalDetector.class, path, option).getDetectResult()).getResultInfo()) {
            System.out.println("  name=" + info.getName() + " score=" + info.getScore() + baike(info.getBaiKeInfo()));
        }

        System.out.println("plant:");
        PlantDetectResult plant = (PlantDetectResult) DetectorFactory.createDetector(PlantDetector.class, path, option).getDetectResult();
        // Only the plant result is checked for null, because DetectorTest shows the plant detector
        // giving null for a file that is not a picture.
        if (plant != null) {
            for (PlantResultInfo info : plant.getResultInfo()) {
                System.out.println("  name=" + info.getName() + " score=" + info.getScore() + baike(info.getBaiKeInfo()));
            }
        }

        CarDetectResult car = (CarDetectResult) DetectorFactory.createDetector(CarDetector.class, path, option).getDetectResult();
        LocationInfo location = car.getLocation();
        // location is null when the answer has no location_result, as CarDetectResultTest shows,
        // so the box is printed only when it is present.
        System.out.println("car: colour=" + car.getColor() + (location == null ? "" : " left=" + location.getLeft() + " top=" + location.getTop()
                + " width=" + location.getWidth() + " height=" + location.getHeight()));
        for (CarResultInfo info : car.getResultInfo()) {
            System.out.println("  name=" + info.getName() + " score=" + info.getScore() + " year=" + info.getYear() + baike(info.getBaiKeInfo()));
        }
    }

    private static String baike(BaiKeInfo baike) {
        // Gives an empty string when there is no baike info or no description. DetectorTest shows
        // that items past baike_num keep an info object with a null description, which is why both
        // checks are needed.
        return baike == null || baike.getDescription() == null ? "" : " baike=" + baike.getDescription();
    }
}
