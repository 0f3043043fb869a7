// Stand-in for the report back end behind COMMON_URL.AD_URL, which can't be had here: java stubs/ReportServer.java [port]
// It checks each report's sign, prints the report and answers {"code":...,"msg":...} as the SDK expects.
import static java.nio.charset.StandardCharsets.UTF_8;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.Map;

public class ReportServer {

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        MessageDigest md5 = MessageDigest.getInstance("MD5");
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/cps/report", exchange -> {
            Map<String, String> form = new HashMap<>();
            for (String pair : new String(exchange.getRequestBody().readAllBytes(), UTF_8).split("&")) {
                String[] field = pair.split("=", 2);
                form.put(URLDecoder.decode(field[0], UTF_8), URLDecoder.decode(field.length > 1 ? field[1] : "", UTF_8));
            }
            String answer = "{\"code\":401,\"msg\":\"sign does not match time\"}";
            if (HexFormat.of().formatHex(md5.digest(("YOUR_SIGN_SALT" + form.get("time")).getBytes(UTF_8))).equals(form.get("sign"))) {
                System.out.println("report " + form);
                answer = "{\"code\":200,\"msg\":\"report of type " + form.get("type") + " taken\"}";
            }
            byte[] body = answer.getBytes(UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.out.println("report server on http://localhost:" + port + "/cps/report");
    }
}
