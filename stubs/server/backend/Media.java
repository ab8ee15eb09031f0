/*
 * Stands in for the file side of the app's REST server (MediaApi and the registration export): multipart uploads
 * are kept in memory and served back under files/NAME of this server; each upload answers the media model fields
 * the app reads. The export of an activity's registrants is a generated .xlsx file.
 */
package backend;

import static backend.StubServer.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

final class Media {

    private static final Map<String, byte[]> FILES = new HashMap<>();
    private static final Map<String, String> TYPES = new HashMap<>();
    private static final String XLSX = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";

    private Media() {
    }

    static void reset() {
        FILES.clear();
        TYPES.clear();
    }

    /** The bytes of a file this server handed out under url, or null. */
    static byte[] bytesOf(String url) {
        return url == null || !url.contains("files/") ? null : FILES.get(url.substring(url.lastIndexOf("files/") + 6));
    }

    static void routes() {
        // upload/...: one part "file", answers one model; multiUpload/...: parts "imageList", "videoList" with
        // one "coverList" part each, or "fileList", answers a list in the order of the parts
        route("POST api/app/file/(upload|multiUpload)/(.+)", true, r -> {
            List<Part> parts = parts(r.bytes, r.contentType);
            List<Part> covers = new ArrayList<>();
            for (Part p : parts) {
                if (p.name.equals("coverList")) {
                    covers.add(p);
                }
            }
            JsonArray out = new JsonArray();
            int videos = 0;
            for (Part p : parts) {
                if (p.name.equals("coverList")) {
                    continue;
                }
                JsonObject m = store(p, r.me);
                if (p.name.equals("videoList")) {
                    m.addProperty("mediaType", 1);
                    if (videos < covers.size()) {
                        JsonObject cover = store(covers.get(videos), r.me);
                        for (String field : new String[]{"width", "height"}) {
                            m.add(field, cover.get(field));
                        }
                        m.add("coverUrl", cover.get("mediaUrl"));
                    }
                    videos++;
                }
                out.add(m.deepCopy());
            }
            if (out.size() == 0) {
                throw new Fail(400, "请选择要上传的文件");
            }
            r.message = "上传成功";
            return r.g(1).equals("upload") ? out.get(0) : out;
        });
        route("GET files/([^/]+)", false, r -> {
            byte[] bytes = FILES.get(r.g(1));
            if (bytes == null) {
                throw new Fail(404, "文件不存在");
            }
            return new Raw(TYPES.get(r.g(1)), bytes);
        });
        route("GET api/app/activity/registration/exportRegistrationList/(\\d+)", false, r -> {
            JsonObject activity = Content.find("activity", r.id(1));
            List<String[]> rows = new ArrayList<>();
            rows.add(new String[]{"昵称", "报名时间", "临时报名", "是否参与", "签到时间", "签退时间"});
            List<JsonObject> registrations = Content.where("activity/registration", x -> same(x, "activityId", lng(activity, "id")));
            Collections.reverse(registrations);
            for (JsonObject reg : registrations) {
                rows.add(new String[]{Accounts.nickname(lng(reg, "registrationUserId")), str(reg, "registrationTime"),
                        num(reg, "isTemporaryRegistration", 0) == 1 ? "是" : "否", num(reg, "isParticipant", 0) == 1 ? "是" : "否",
                        str(reg, "signInTime"), str(reg, "signOutTime")});
            }
            return new Raw(XLSX, xlsx(rows));
        });
    }

    private static final class Part {
        String name;
        String filename;
        String type;
        byte[] data;
    }

    /** Keeps a part as a file of this server; answers its row of table "file" (the media model fields). */
    private static JsonObject store(Part p, Long owner) {
        Matcher m = Pattern.compile("(\\.[A-Za-z0-9]{1,5})$").matcher(String.valueOf(p.filename));
        String ext = m.find() ? m.group(1).toLowerCase() : "";
        JsonObject row = Content.insert("file", new JsonObject(), owner);
        String name = row.get("id").getAsString() + ext;
        String type = URLConnection.guessContentTypeFromName(name);
        FILES.put(name, p.data);
        TYPES.put(name, type != null ? type : p.type != null && !p.type.contains("*") ? p.type : "application/octet-stream");
        String url = base + "files/" + name;
        int width = 0;
        int height = 0;
        try {
            BufferedImage image = ImageIO.read(new ByteArrayInputStream(p.data));
            if (image != null) {
                width = image.getWidth();
                height = image.getHeight();
            }
        } catch (IOException | RuntimeException ignored) {
            // not an image
        }
        for (Object[] kv : new Object[][]{{"mediaType", 0}, {"mediaUrl", url}, {"coverUrl", url}, {"fileUrl", url},
                {"width", width}, {"height", height}, {"size", p.data.length}, {"mediaMetatype", p.type},
                {"originalFilename", p.filename}, {"filename", name}, {"fileType", ext.isEmpty() ? "" : ext.substring(1)}}) {
            row.add((String) kv[0], GSON.toJsonTree(kv[1]));
        }
        return row;
    }

    private static List<Part> parts(byte[] body, String contentType) {
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(contentType);
        if (!b.find()) {
            throw new Fail(400, "请选择要上传的文件");
        }
        byte[] delimiter = ("--" + b.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        List<Part> parts = new ArrayList<>();
        int at = indexOf(body, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length;
            if (start + 1 >= body.length || body[start] == '-') {
                break;
            }
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delimiter, headersEnd);
            if (headersEnd < 0 || next < 0) {
                break;
            }
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            Part p = new Part();
            p.name = header(headers, "[; ]name=\"([^\"]*)\"");
            p.filename = header(headers, "filename=\"([^\"]*)\"");
            p.type = header(headers, "(?i)content-type:\\s*([^\\r\\n]+)");
            p.data = Arrays.copyOfRange(body, headersEnd + 4, next - 2);
            if (p.name != null && p.filename != null) {
                parts.add(p);
            }
            at = next;
        }
        return parts;
    }

    private static String header(String headers, String regex) {
        Matcher m = Pattern.compile(regex).matcher(headers);
        return m.find() ? m.group(1).trim() : null;
    }

    private static int indexOf(byte[] data, byte[] what, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) {
                if (data[i + j] != what[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** A one-sheet .xlsx workbook of text cells. */
    private static byte[] xlsx(List<String[]> rows) throws IOException {
        String head = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>";
        String ns = "http://schemas.openxmlformats.org/";
        StringBuilder sheet = new StringBuilder(head + "<worksheet xmlns=\"" + ns + "spreadsheetml/2006/main\"><sheetData>");
        for (String[] row : rows) {
            sheet.append("<row>");
            for (String cell : row) {
                sheet.append("<c t=\"inlineStr\"><is><t>").append(esc(cell)).append("</t></is></c>");
            }
            sheet.append("</row>");
        }
        sheet.append("</sheetData></worksheet>");
        String[][] entries = {
                {"[Content_Types].xml", head + "<Types xmlns=\"" + ns + "package/2006/content-types\">"
                        + "<Default Extension=\"rels\" ContentType=\"application/vnd.openxmlformats-package.relationships+xml\"/>"
                        + "<Default Extension=\"xml\" ContentType=\"application/xml\"/>"
                        + "<Override PartName=\"/xl/workbook.xml\" ContentType=\"application/vnd.openxmlformats-officedocument.spreadsheetml.sheet.main+xml\"/>"
                        + "<Override PartName=\"/xl/worksheets/sheet1.xml\" ContentType=\"application/vnd.openxmlformats-officedocument.spreadsheetml.worksheet+xml\"/></Types>"},
                {"_rels/.rels", head + "<Relationships xmlns=\"" + ns + "package/2006/relationships\"><Relationship Id=\"rId1\" Type=\""
                        + ns + "officeDocument/2006/relationships/officeDocument\" Target=\"xl/workbook.xml\"/></Relationships>"},
                {"xl/workbook.xml", head + "<workbook xmlns=\"" + ns + "spreadsheetml/2006/main\" xmlns:r=\"" + ns
                        + "officeDocument/2006/relationships\"><sheets><sheet name=\"报名和参与人员\" sheetId=\"1\" r:id=\"rId1\"/></sheets></workbook>"},
                {"xl/_rels/workbook.xml.rels", head + "<Relationships xmlns=\"" + ns + "package/2006/relationships\"><Relationship Id=\"rId1\" Type=\""
                        + ns + "officeDocument/2006/relationships/worksheet\" Target=\"worksheets/sheet1.xml\"/></Relationships>"},
                {"xl/worksheets/sheet1.xml", sheet.toString()}};
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            for (String[] e : entries) {
                zip.putNextEntry(new ZipEntry(e[0]));
                zip.write(e[1].getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
        }
        return out.toByteArray();
    }
}
