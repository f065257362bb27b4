/*
 * Collects a multipart/form-data body in a byte buffer. Each addPart writes a boundary line, its
 * headers, a blank line and the content, and the part flagged last also appends the closing
 * boundary. getContentType supplies the matching header with the same random boundary, and writeTo
 * copies the whole buffer out. Parts must therefore all be added, in order, before the body is
 * written.
 */
package com.lorretor.android.volley;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.UUID;

/**
 * A multipart/form-data body built in memory, part by part; the part added with last=true closes
 * it.
 */
class SimpleMultipartEntity {

    /**
     * A random UUID with its dashes removed, prefixed with four dashes, so the boundary is
     * unlikely to appear inside any part's data.
     */
    private final String mBoundary = "----" + UUID.randomUUID().toString().replace("-", "");
    private final ByteArrayOutputStream mOut = new ByteArrayOutputStream();

    public void addPart(String name, String value, boolean last) {
        writePart("Content-Disposition: form-data; name=\"" + name + "\"\r\n\r\n", last, value.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * @throws IllegalArgumentException when the file cannot be read
     */
    public void addPart(String name, File file, boolean last) {
        byte[] data;
        try {
            data = Files.readAllBytes(file.toPath());
        } catch (IOException e) {
            throw new IllegalArgumentException(e);
        }
        writePart("Content-Disposition: form-data; name=\"" + name + "\"; filename=\"" + file.getName() + "\"\r\n"
                + "Content-Type: application/octet-stream\r\n\r\n", last, data);
    }

    private void writePart(String head, boolean last, byte[] data) {
        byte[] start = ("--" + mBoundary + "\r\n" + head).getBytes(StandardCharsets.UTF_8);
        // Each part ends with CRLF, and for the last part the terminator follows: with boundary
        // "----abc" that gives "\r\n------abc--\r\n".
        byte[] end = ("\r\n" + (last ? "--" + mBoundary + "--\r\n" : "")).getBytes(StandardCharsets.UTF_8);
        mOut.write(start, 0, start.length);
        mOut.write(data, 0, data.length);
        mOut.write(end, 0, end.length);
    }

    public Header getContentType() {
        return new BasicHeader("Content-Type", "multipart/form-data; boundary=" + mBoundary);
    }

    public void writeTo(OutputStream out) throws IOException {
        mOut.writeTo(out);
    }
}
