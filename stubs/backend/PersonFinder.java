// Part of the replacement for the app's backend (not a library stand-in); entry: BackendServer.
package backend;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import static backend.Json.arr;
import static backend.Json.obj;

/**
 * The person finder. Enrolments arrive as PFIF XML and are kept as objects keyed "pfif:<element>",
 * notes under "pfif:note".
 */
final class PersonFinder {
    private static final DateTimeFormatter UTC = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'");

    private PersonFinder() {
    }

    /** Two synthetic people, so a search finds someone before anyone enrols. */
    static List<Map<String, Object>> seeds(String assetBase) {
        ZonedDateTime now = ZonedDateTime.now(ZoneOffset.UTC);
        return List.of(
                obj("pfif:person_record_id", "publisher.example/seed-0001", "pfif:entry_date", now.minusHours(2).format(UTC),
                        "pfif:full_name", "山田 花子", "pfif:alternate_names", "ヤマダ ハナコ", "pfif:sex", "female", "pfif:age", "34",
                        "pfif:photo_url", assetBase + "/person_finder/seed-0001.png", "pfif:description", "GROUP-1234",
                        "pfif:author_name", "山田 花子", "pfif:source_name", "publisher.example",
                        "pfif:home_state", "東京都", "pfif:home_city", "新宿区", "pfif:home_country", "JP",
                        "pfif:note", arr(
                                obj("pfif:note_record_id", "publisher.example/seed-0001-note-1", "pfif:entry_date", now.minusHours(3).format(UTC), "pfif:text", "新宿区の避難所に向かっています",
                                        "pfif:last_known_location", "35.6950,139.7010"),
                                obj("pfif:note_record_id", "publisher.example/seed-0001-note-2", "pfif:entry_date", now.minusHours(2).format(UTC), "pfif:text", "避難所に着きました。無事です",
                                        "pfif:last_known_location", "35.6990,139.7050"))),
                obj("pfif:person_record_id", "publisher.example/seed-0002", "pfif:entry_date", now.minusHours(5).format(UTC),
                        "pfif:full_name", "佐藤 太郎", "pfif:alternate_names", "サトウ タロウ", "pfif:sex", "male", "pfif:age", "62",
                        "pfif:description", "GROUP-5678", "pfif:home_state", "東京都", "pfif:home_city", "世田谷区",
                        "pfif:note", obj("pfif:note_record_id", "publisher.example/seed-0002-note-1", "pfif:entry_date", now.minusHours(5).format(UTC), "pfif:text", "自宅にいます",
                                "pfif:last_known_location", "35.6466,139.6532")));
    }

    /**
     * Reads the first person of a PFIF document, with its notes; empty elements are left out, but a
     * note keeps its text (required in PFIF, even when empty), and one sent without its entry_date
     * gets the time of receipt, as a PFIF repository sets it.
     */
    static Map<String, Object> parse(String xml) {
        Document doc;
        try {
            doc = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalArgumentException("Invalid PFIF: " + e.getMessage());
        }
        Element person = null;
        List<Object> notes = new ArrayList<>();
        NodeList all = doc.getElementsByTagName("*");
        for (int i = 0; i < all.getLength(); i++) {
            Element e = (Element) all.item(i);
            if (person == null && local(e).equals("person")) person = e;
            if (local(e).equals("note")) {
                Map<String, Object> note = fields(e);
                note.putIfAbsent("pfif:entry_date", ZonedDateTime.now(ZoneOffset.UTC).format(UTC));
                note.putIfAbsent("pfif:text", "");
                notes.add(note);
            }
        }
        if (person == null) throw new IllegalArgumentException("PFIF has no person");
        Map<String, Object> result = fields(person);
        if (result.get("pfif:person_record_id") == null || result.get("pfif:full_name") == null) {
            throw new IllegalArgumentException("PFIF person lacks person_record_id or full_name");
        }
        result.put("pfif:note", notes);
        return result;
    }

    private static String local(Node n) {
        String name = n.getNodeName();
        return name.substring(name.indexOf(':') + 1);
    }

    private static Map<String, Object> fields(Element e) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (Node c = e.getFirstChild(); c != null; c = c.getNextSibling()) {
            if (c.getNodeType() != Node.ELEMENT_NODE || local(c).equals("note")) continue;
            String text = c.getTextContent().trim();
            if (!text.isEmpty()) m.put("pfif:" + local(c), text);
        }
        return m;
    }

    /** A re-enrolment replaces the person and adds its new notes after the earlier ones. */
    static Map<String, Object> merge(Map<String, Object> old, Map<String, Object> update) {
        List<Object> notes = new ArrayList<>(notes(old));
        for (Object note : notes(update)) {
            Object id = ((Map<?, ?>) note).get("pfif:note_record_id");
            if (id == null || notes.stream().noneMatch(n -> id.equals(((Map<?, ?>) n).get("pfif:note_record_id")))) notes.add(note);
        }
        Map<String, Object> result = new LinkedHashMap<>(update);
        result.put("pfif:note", notes);
        return result;
    }

    private static List<?> notes(Map<String, Object> person) {
        Object n = person.get("pfif:note");
        return n instanceof List ? (List<?>) n : n == null ? List.of() : List.of(n);
    }

    /** Case-insensitive match on any text of the person or its notes, newest entry first. */
    static List<Object> search(Collection<Map<String, Object>> persons, String q) {
        String needle = q.trim().toLowerCase(Locale.ROOT);
        List<Object> result = new ArrayList<>();
        if (needle.isEmpty()) return result;
        persons.stream().filter(p -> matches(p, needle))
                .sorted(Comparator.comparing(p -> String.valueOf(p.get("pfif:entry_date")), Comparator.reverseOrder()))
                .forEach(result::add);
        return result;
    }

    private static boolean matches(Object v, String needle) {
        if (v instanceof Map) return ((Map<?, ?>) v).values().stream().anyMatch(x -> matches(x, needle));
        if (v instanceof List) return ((List<?>) v).stream().anyMatch(x -> matches(x, needle));
        return v != null && v.toString().toLowerCase(Locale.ROOT).contains(needle);
    }
}
