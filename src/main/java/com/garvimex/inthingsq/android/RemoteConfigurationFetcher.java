package com.garvimex.inthingsq.android;

import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.garvimex.inthingsq.ClientProperties;
import com.garvimex.inthingsq.Configuration;
import com.garvimex.inthingsq.android.util.Strings;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Fetches a client Configuration from a configuration URL.
 * <p>
 * Request: POST to the URL, body a JSON object of the client properties (key to value), HTTP Basic
 * authentication when a username is given. For https the given SSLContext and HostnameVerifier are
 * used when not null. Answer: 2xx with a JSON object of Configuration properties (clientID,
 * serverURIs, username, password, keepAliveInterval, connectionTimeout, mqttVersion, cleanSession,
 * willDestination, willMessage (Base64), willQos, willRetained, payloadCompression); the ones left
 * out stay unset.
 * <p>
 * Each answer that parses is kept in the cache dir (one file per URL). When the URL cannot be
 * reached or answers badly, the kept answer of that URL is used instead; without one the fetch
 * fails with IllegalStateException.
 */
class RemoteConfigurationFetcher {
    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private static final int TIMEOUT_MILLIS = 15 * 1000;

    private final Logger logger = LoggerFactory.getLogger(RemoteConfigurationFetcher.class);
    private final File cacheDir;
    private final SSLContext sslContext;
    private final HostnameVerifier verifier;

    RemoteConfigurationFetcher(File cacheDir, SSLContext sslContext, HostnameVerifier verifier) {
        this.cacheDir = cacheDir;
        this.sslContext = sslContext;
        this.verifier = verifier;
    }

    Configuration fetchConfiguration(URL url, String username, char[] password,
                                     ClientProperties<CharSequence, CharSequence> clientProperties) {
        File cacheFile = cacheDir == null ? null
                : new File(cacheDir, "config-" + Integer.toHexString(url.toString().hashCode()) + ".json");
        try {
            String answer = request(url, username, password, clientProperties);
            Configuration configuration = parse(answer);
            writeCache(cacheFile, answer);
            return configuration;
        } catch (IOException | JSONException e) {
            if (cacheFile != null && cacheFile.isFile()) {
                logger.warn("Fail to fetch configuration from url:" + url + ", use the cached one.", e);
                try {
                    return parse(new String(readFully(new FileInputStream(cacheFile)), UTF_8));
                } catch (IOException | JSONException cacheError) {
                    logger.warn("Fail to read cached configuration:" + cacheFile, cacheError);
                }
            }
            throw new IllegalStateException("Fail to fetch configuration from url:" + url, e);
        }
    }

    private String request(URL url, String username, char[] password,
                           ClientProperties<CharSequence, CharSequence> clientProperties) throws IOException {
        JSONObject properties = new JSONObject();
        for (CharSequence key : clientProperties.keys()) {
            CharSequence value = clientProperties.getProperty(key);
            properties.put(key.toString(), value == null ? null : value.toString());
        }
        byte[] body = properties.toJSONString().getBytes(UTF_8);

        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        try {
            if (connection instanceof HttpsURLConnection) {
                HttpsURLConnection https = (HttpsURLConnection) connection;
                if (sslContext != null) {
                    https.setSSLSocketFactory(sslContext.getSocketFactory());
                }
                if (verifier != null) {
                    https.setHostnameVerifier(verifier);
                }
            }
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setReadTimeout(TIMEOUT_MILLIS);
            connection.setUseCaches(false);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            connection.setRequestProperty("Accept", "application/json");
            if (Strings.isValidString(username)) {
                String credentials = username + ":" + (password == null ? "" : new String(password));
                connection.setRequestProperty("Authorization",
                        "Basic " + Base64.encodeToString(credentials.getBytes(UTF_8), Base64.NO_WRAP));
            }
            connection.setFixedLengthStreamingMode(body.length);
            OutputStream out = connection.getOutputStream();
            try {
                out.write(body);
            } finally {
                out.close();
            }

            int code = connection.getResponseCode();
            if (code < 200 || code >= 300) {
                throw new IOException("Configuration url:" + url + " answered HTTP " + code);
            }
            return new String(readFully(connection.getInputStream()), UTF_8);
        } finally {
            connection.disconnect();
        }
    }

    private Configuration parse(String answer) throws IOException {
        Configuration configuration = JSON.parseObject(answer, Configuration.class);
        if (configuration == null) {
            throw new IOException("Empty configuration answer");
        }
        return configuration;
    }

    private void writeCache(File cacheFile, String answer) {
        if (cacheFile == null) {
            return;
        }
        try {
            OutputStream out = new FileOutputStream(cacheFile);
            try {
                out.write(answer.getBytes(UTF_8));
            } finally {
                out.close();
            }
        } catch (IOException e) {
            logger.warn("Fail to cache configuration to:" + cacheFile, e);
        }
    }

    private static byte[] readFully(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }
}
