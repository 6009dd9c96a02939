// Stand-in for the studio's house-ad server (a game's server is not rebuilt): it serves the files
// of one folder over HTTP on loopback, .json as application/json and .png as image/png; anything
// else answers 404. stubs/anuncios holds the ad list and images the runs use.
package com.pelvelin.stubs;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class ServidorAnuncios {
    /** The folder shipped in stubs/anuncios. */
    public static final File ANUNCIOS = new File("stubs/anuncios");

    private static final String[][] TIPOS = {{".json", "application/json"}, {".png", "image/png"}};

    /** Starts a server for the folder and answers its address, e.g. http://127.0.0.1:41234/ */
    public static String iniciar(final File carpeta) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            File file = new File(carpeta, exchange.getRequestURI().getPath());
            String tipo = null;
            for (String[] t : TIPOS) {
                if (file.getName().endsWith(t[0])) tipo = t[1];
            }
            byte[] body;
            if (tipo != null && file.isFile()) {
                body = Files.readAllBytes(file.toPath());
                exchange.getResponseHeaders().set("Content-Type", tipo);
                exchange.sendResponseHeaders(200, body.length);
            } else {
                body = "not found".getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "text/plain");
                exchange.sendResponseHeaders(404, body.length);
            }
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }
}
