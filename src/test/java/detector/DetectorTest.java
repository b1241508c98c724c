/*
 * Starts an ImageClassifyServer on a free loopback port, points the client's proxy at it, and
 * keeps one drawn PNG both as bytes and as a temporary file. Each test sends that picture through
 * DetectorFactory, by path or by bytes, and checks the numbers the server derives from the
 * picture's colours. The tests share only the static fields and client settings made once in
 * setUp.
 */
package detector;

import aip.ImageClassifyServer;

import entity.detectresult.AnimalDetectResult;
import entity.detectresult.CarDetectResult;
import entity.detectresult.GeneralObjectDetectResult;
import entity.detectresult.MainObjectDetectResult;
import entity.detectresult.PlantDetectResult;
import entity.info.resultinfo.AnimalResultInfo;
import entity.info.resultinfo.MainObjectResultInfo;

import norravan.AipNorraVan;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;

import javax.imageio.ImageIO;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Every job through DetectorFactory, against the stand-in service from stubs/. The picture is white, with a red
 * 60x50 rectangle at (20,10) holding a 10x10 blue patch and a 5x5 green one.
 */
public class DetectorTest {

    /**
     * As a class rule the folder lasts until every test has run, so the file written in setUp
     * stays readable for all of them.
     */
    @ClassRule
    public static TemporaryFolder s_folder = new TemporaryFolder();

    /**
     * The same PNG is held both ways so that the tests cover the byte form and the path form of
     * createDetector.
     */
    private static byte[] s_bytesPicture;
    private static String s_strPicturePath;

    @BeforeClass
    public static void setUp() throws Exception {
        // Port 0 lets the system pick a free port, which getPort reads back. start serves on a
        // daemon thread, so the server does not keep the JVM alive.
        ImageClassifyServer server = new ImageClassifyServer(0).start();
        AipNorraVan.setAipNorraVan("app-id", "api-key", "secret-key");
        AipNorraVan.getAipNorraVan().setHttpProxy("127.0.0.1", server.getPort());

        // The top-left pixel stays white, so the server's main object is the red rectangle. It
        // spans x 20 to 79 and y 10 to 59, giving left 20, top 10, width 60 and height 50.
        BufferedImage image = new BufferedImage(100, 80, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(Color.WHITE);
        graphics.fillRect(0, 0, 100, 80);
        graphics.setColor(Color.RED);
        graphics.fillRect(20, 10, 60, 50);
        graphics.setColor(Color.BLUE);
        graphics.fillRect(30, 20, 10, 10);
        graphics.setColor(Color.GREEN);
        graphics.fillRect(50, 30, 5, 5);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        s_bytesPicture = png.toByteArray();
        File file = s_folder.newFile("picture.png");
        Files.write(file.toPath(), s_bytesPicture);
        s_strPicturePath = file.getPath();
    }

    @Test
    public void generalRecognitionFromPath() throws Exception {
        GeneralObjectDetectResult result = (GeneralObjectDetectResult) DetectorFactory
                .createDetector(GeneralObjectDetector.class, s_strPicturePath, new HashMap()).getDetectResult();
        // log_id comes from a counter that the server seeds with the current time, so every answer
        // has a positive id.
        assertTrue(result.getId() > 0);
        // The 60x50 box holds 3000 pixels: blue 100, green 25 and red 3000-125=2875. That gives
        // three colours with red first, scored 2875/3000.
        assertEquals(3, result.getResultCount());
        assertEquals(3, result.getResultInfo().size());
        assertEquals("red", result.getResultInfo().get(0).getKeyWord());
        assertEquals("colour", result.getResultInfo().get(0).getRoot());
        assertEquals(2875 / 3000.0, result.getResultInfo().get(0).getScore(), 1e-9);
    }

    @Test
    public void mainObjectLocationFromBytes() throws Exception {
        MainObjectResultInfo box = ((MainObjectDetectResult) DetectorFactory
                .createDetector(MainObjectDetector.class, s_bytesPicture, new HashMap()).getDetectResult()).getResultInfo();
        assertEquals(20, box.getLeft());
        assertEquals(10, box.getTop());
        assertEquals(60, box.getWidth());
        assertEquals(50, box.getHeight());
    }

    @Test
    public void animalRecognitionHonoursTopNumAndBaikeNum() throws Exception {
        HashMap<String, String> option = new HashMap<String, String>();
        // top_num 2 drops green, the smallest share, and baike_num 1 gives a description to the
        // first item only.
        option.put("top_num", "2");
        option.put("baike_num", "1");
        ArrayList<AnimalResultInfo> items = ((AnimalDetectResult) DetectorFactory
                .createDetector(AnimalDetector.class, s_bytesPicture, option).getDetectResult()).getResultInfo();
        assertEquals(2, items.size());
        assertEquals("red", items.get(0).getName());
        assertEquals("blue", items.get(1).getName());
        assertTrue(items.get(0).getScore() > items.get(1).getScore());
        assertNotNull(items.get(0).getBaiKeInfo().getDescription());
        // getBaiKeInfo still returns an object for an item the server sent without baike_info;
        // only its description is null.
        assertNull(items.get(1).getBaiKeInfo().getDescription());
    }

    @Test
    public void plantRecognition() throws Exception {
        PlantDetectResult result = (PlantDetectResult) DetectorFactory
                .createDetector(PlantDetector.class, s_strPicturePath, new HashMap()).getDetectResult();
        // With no top_num the server returns every colour it found, ranked red, blue, green by
        // pixel count.
        assertEquals(3, result.getResultInfo().size());
        assertEquals("red", result.getResultInfo().get(0).getName());
        assertEquals("green", result.getResultInfo().get(2).getName());
    }

    @Test
    public void carRecognition() throws Exception {
        CarDetectResult result = (CarDetectResult) DetectorFactory
                .createDetector(CarDetector.class, s_bytesPicture, new HashMap()).getDetectResult();
        // The colour is the top-ranked one, and the location is the same box the main-object test
        // expects. Each car item carries a year string.
        assertEquals("red", result.getColor());
        assertEquals(20, result.getLocation().getLeft());
        assertEquals(10, result.getLocation().getTop());
        assertEquals(60, result.getLocation().getWidth());
        assertEquals(50, result.getLocation().getHeight());
        assertEquals(3, result.getResultInfo().size());
        assertEquals("blue", result.getResultInfo().get(1).getName());
        assertNotNull(result.getResultInfo().get(1).getYear());
        assertNull(result.getResultInfo().get(1).getBaiKeInfo().getDescription());
    }

    @Test
    public void fileThatIsNotAPicture() throws Exception {
        File text = s_folder.newFile("notes.txt");
        Files.write(text.toPath(), "not a picture".getBytes(StandardCharsets.UTF_8));
        // The server cannot read the text as an image and answers with an error. The animal result
        // turns that into an empty list, while the plant detector gives no result at all.
        AnimalDetectResult animal = (AnimalDetectResult) DetectorFactory
                .createDetector(AnimalDetector.class, text.getPath(), new HashMap()).getDetectResult();
        assertTrue(animal.getResultInfo().isEmpty());
        assertNull(DetectorFactory.createDetector(PlantDetector.class, text.getPath(), new HashMap()).getDetectResult());
    }
}
