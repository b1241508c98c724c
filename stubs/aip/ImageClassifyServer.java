/*
 * Acts as the client's HTTP proxy: after the CONNECT it speaks TLS under a self-signed certificate
 * and answers the token and image-classify calls locally. Unlike the real image-classify service,
 * which recognises objects with its models, every answer here comes from colour alone. The items
 * are palette colours ranked by their share of the box of pixels that differ from the top-left
 * one.
 */
package aip;

import java.awt.image.BufferedImage;
import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for Baidu's image-recognition service (AIP image-classify) at aip.baidubce.com, for machines
 * that can't reach it. It listens on 127.0.0.1 as the HTTP proxy that the client is given with setHttpProxy:
 * it answers the CONNECT, then speaks TLS as aip.baidubce.com with a self-signed certificate that it makes
 * with keytool into target/aip-standin.p12 (password changeit), which the client JVM takes as its trust store.
 * Recognition is stood in by colour: the main object is the box of the pixels whose colour differs from the
 * top-left pixel's, and its items are the palette colours found in that box, ranked by their share of it.
 * Run: java -cp 'target/dependency/*' stubs/aip/ImageClassifyServer.java PORT
 */
public class ImageClassifyServer implements Runnable {

    public static final String KEYSTORE = "target/aip-standin.p12";
    public static final String PASSWORD = "changeit";
    private static final String HOST = "aip.baidubce.com";
    private static final String[] METHODS = {"advanced_general", "object_detect", "animal", "plant", "car"};
    private static final String[] PALETTE_NAMES = {"black", "white", "grey", "red", "orange", "yellow", "green", "blue", "purple"};
    private static final int[] PALETTE_RGB = {0x000000, 0xffffff, 0x808080, 0xff0000, 0xffa500, 0xffff00, 0x00ff00, 0x0000ff, 0x800080};

    private final ServerSocket m_serversocket;
    private final SSLContext m_sslcontext;
    private final AtomicLong m_lLogId = new AtomicLong(System.currentTimeMillis());

    public ImageClassifyServer(int port) throws Exception {
        File keystoreFile = new File(KEYSTORE);
        if (!keystoreFile.exists()) {
            keystoreFile.getParentFile().mkdirs();
            String keytool = System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool";
            int exit = new ProcessBuilder(keytool, "-genkeypair", "-alias", HOST, "-keyalg", "RSA", "-keysize", "2048",
                    "-validity", "3650", "-dname", "CN=" + HOST, "-ext", "SAN=dns:" + HOST, "-storetype", "PKCS12",
                    "-keystore", KEYSTORE, "-storepass", PASSWORD, "-keypass", PASSWORD).inheritIO().start().waitFor();
            if (exit != 0) {
                throw new IOException("keytool failed: " + exit);
            }
        }
        KeyStore keystore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keystoreFile)) {
            keystore.load(in, PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keystore, PASSWORD.toCharArray());
        m_sslcontext = SSLContext.getInstance("TLS");
        m_sslcontext.init(kmf.getKeyManagers(), null, null);
        m_serversocket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
    }

    public int getPort() {
        return m_serversocket.getLocalPort();
    }

    /** Serves on a daemon thread, for tests that start it in their own JVM. */
    public ImageClassifyServer start() {
        Thread thread = new Thread(this, "aip-standin");
        thread.setDaemon(true);
        thread.start();
        return this;
    }

    @Override
    public void run() {
        while (!m_serversocket.isClosed()) {
            try {
                Socket socket = m_serversocket.accept();
                new Thread(() -> handle(socket)).start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void handle(Socket socket) {
        try (Socket raw = socket) {
            String connect = readHead(raw.getInputStream());
            OutputStream rawOut = raw.getOutputStream();
            if (!connect.startsWith("CONNECT ")) {
                rawOut.write("HTTP/1.1 405 Method Not Allowed\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                return;
            }
            rawOut.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            rawOut.flush();
            try (SSLSocket ssl = (SSLSocket) m_sslcontext.getSocketFactory().createSocket(raw, HOST, 443, false)) {
                ssl.setUseClientMode(false);
                DataInputStream in = new DataInputStream(new BufferedInputStream(ssl.getInputStream()));
                String[] head = readHead(in).split("\r\n");
                int length = 0;
                for (String header : head) {
                    if (header.toLowerCase().startsWith("content-length:")) {
                        length = Integer.parseInt(header.substring(15).trim());
                    }
                }
                byte[] body = new byte[length];
                in.readFully(body);
                String path = head[0].split(" ")[1].split("\\?")[0];
                byte[] answer = answer(path, parseForm(new String(body, StandardCharsets.UTF_8))).toString().getBytes(StandardCharsets.UTF_8);
                OutputStream out = ssl.getOutputStream();
                out.write(("HTTP/1.1 200 OK\r\nContent-Type: application/json;charset=utf-8\r\nContent-Length: " + answer.length
                        + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
                out.write(answer);
                out.flush();
            }
        } catch (IOException e) {
            System.err.println("aip stand-in: " + e);
        }
    }

    /** Reads a request's head up to the blank line, byte by byte, so nothing after it is taken. */
    private static String readHead(InputStream in) throws IOException {
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        int b;
        int last = 0;
        while ((b = in.read()) != -1) {
            head.write(b);
            last = (last << 8) | b;
            if (last == 0x0d0a0d0a) {
                break;
            }
        }
        return head.toString("ISO-8859-1").trim();
    }

    private static HashMap<String, String> parseForm(String body) throws IOException {
        HashMap<String, String> form = new HashMap<String, String>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }

    private JSONObject answer(String path, HashMap<String, String> form) {
        if (path.equals("/oauth/2.0/token")) {
            // Issues a fresh random token for any request without checking the credentials it
            // carries, where the real token service rejects unknown keys.
            return new JSONObject().put("access_token", UUID.randomUUID().toString())
                    .put("expires_in", 2592000).put("scope", "brain_all_scope");
        }
        String method = path.substring(path.lastIndexOf('/') + 1);
        JSONObject json = new JSONObject().put("log_id", m_lLogId.incrementAndGet());
        // The access token on the call is never checked here, while the real service refuses a
        // call whose token it did not issue.
        if (!path.startsWith("/rest/2.0/image-classify/") || !Arrays.asList(METHODS).contains(method)) {
            return json.put("error_code", 3).put("error_msg", "Unsupported openapi method");
        }
        BufferedImage image;
        try {
            image = ImageIO.read(new ByteArrayInputStream(Base64.getMimeDecoder().decode(form.getOrDefault("image", ""))));
        } catch (IOException | IllegalArgumentException e) {
            image = null;
        }
        if (image == null) {
            return json.put("error_code", 216201).put("error_msg", "image format error");
        }
        int[] box = mainObject(image);
        JSONObject location = new JSONObject().put("left", box[0]).put("top", box[1])
                .put("width", box[2] - box[0]).put("height", box[3] - box[1]);
        if (method.equals("object_detect")) {
            return json.put("result", location);
        }
        int[] counts = new int[PALETTE_NAMES.length];
        for (int y = box[1]; y < box[3]; y++) {
            for (int x = box[0]; x < box[2]; x++) {
                counts[nearest(image.getRGB(x, y))]++;
            }
        }
        List<Integer> found = new ArrayList<Integer>();
        for (int i = 0; i < counts.length; i++) {
            if (counts[i] > 0) {
                found.add(i);
            }
        }
        found.sort((a, b) -> counts[b] - counts[a]);
        int topNum = form.containsKey("top_num") ? Integer.parseInt(form.get("top_num")) : found.size();
        int baikeNum = form.containsKey("baike_num") ? Integer.parseInt(form.get("baike_num")) : 0;
        double total = (box[2] - box[0]) * (box[3] - box[1]);
        JSONArray result = new JSONArray();
        for (int i = 0; i < Math.min(topNum, found.size()); i++) {
            String name = PALETTE_NAMES[found.get(i)];
            double score = counts[found.get(i)] / total;
            JSONObject item = new JSONObject().put("score", score);
            if (method.equals("advanced_general")) {
                // The root is always the fixed word colour here, not a category from the real
                // service.
                item.put("keyword", name).put("root", "colour");
            } else {
                item.put("name", name);
            }
            if (method.equals("car")) {
                item.put("year", "unknown");
            }
            if (i < baikeNum) {
                // The baike info carries only a description built from the colour share, with no
                // baike_url or image link as the real service gives.
                item.put("baike_info", new JSONObject().put("description",
                        name + " covers " + Math.round(score * 100) + "% of the main object"));
            }
            result.put(item);
        }
        if (method.equals("advanced_general")) {
            json.put("result_num", result.length());
        } else if (method.equals("car")) {
            json.put("color_result", found.isEmpty() ? "" : PALETTE_NAMES[found.get(0)]).put("location_result", location);
        }
        return json.put("result", result);
    }

    /** The box {left, top, right, bottom} of the pixels whose colour differs from the top-left pixel's; the whole picture when none does. */
    private static int[] mainObject(BufferedImage image) {
        int background = image.getRGB(0, 0);
        int left = image.getWidth(), top = image.getHeight(), right = 0, bottom = 0;
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                if (image.getRGB(x, y) != background) {
                    left = Math.min(left, x);
                    top = Math.min(top, y);
                    right = Math.max(right, x + 1);
                    bottom = Math.max(bottom, y + 1);
                }
            }
        }
        return right == 0 ? new int[] {0, 0, image.getWidth(), image.getHeight()} : new int[] {left, top, right, bottom};
    }

    private static int nearest(int rgb) {
        int best = 0;
        long bestDistance = Long.MAX_VALUE;
        for (int i = 0; i < PALETTE_RGB.length; i++) {
            long distance = 0;
            for (int shift = 0; shift <= 16; shift += 8) {
                long d = ((rgb >> shift) & 0xff) - ((PALETTE_RGB[i] >> shift) & 0xff);
                distance += d * d;
            }
            if (distance < bestDistance) {
                bestDistance = distance;
                best = i;
            }
        }
        return best;
    }

    public static void main(String[] args) throws Exception {
        ImageClassifyServer server = new ImageClassifyServer(Integer.parseInt(args[0]));
        System.out.println("aip stand-in listening on 127.0.0.1:" + server.getPort());
        server.run();
    }
}
