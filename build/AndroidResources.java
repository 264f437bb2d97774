/*
 * Prepares Android classes and resources so a plain Java build can compile and test against them.
 * main hashes the inputs into a stamp and returns early when the stamp matches. Otherwise it wipes
 * the work tree, extracts library classes, copies and rewrites every resource folder, predeclares
 * ids, merges the manifests and runs aapt once with all -S folders. The static paths base, target
 * and work are set at the start of main, and every helper resolves files against them. aapt's text
 * symbols are the only source of the constants in the library R classes.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.MessageDigest;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.xml.parsers.*;
import javax.xml.transform.*;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.*;

/**
 * The Android part of the build, run by Maven at generate-sources (java AndroidResources.java <basedir>):
 * unpacks the AARs' classes into target/classes (test AARs into target/test-classes), makes the
 * libraries' and the app's resources readable for Debian's aapt v1, merges the manifests, runs aapt
 * (R for jp.minodex.guide and jp.minodex.java.ui, resources.ap_ with the assets), writes each
 * library's R from its R.txt with the merged values, and writes Robolectric's test_config.properties.
 * It skips itself when its inputs did not change.
 */
public class AndroidResources {
    static final String APP_PACKAGE = "jp.minodex.guide";
    static final String EXTRA_PACKAGES = "jp.minodex.java.ui";
    /**
     * Given to aapt with -I so that android: attributes and framework resources resolve; the path
     * is fixed, so the file must exist where the build runs.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    static final String TOOLS_NS = "http://schemas.android.com/tools";

    /**
     * Assigned once at the start of main and null before that, so stamp, copyRes and the output
     * paths can only run after main sets them.
     */
    static Path base, target, work;

    public static void main(String[] args) throws Exception {
        // Without an argument the current directory is the project root; making it absolute keeps
        // the paths given to aapt and written to the properties file independent of the working
        // directory.
        base = Paths.get(args.length > 0 ? args[0] : ".").toAbsolutePath();
        target = base.resolve("target");
        work = target.resolve("android");
        // Both lists are sorted, so the stamp and the order of the -S folders are the same from
        // run to run; a missing folder gives an empty list.
        List<Path> aars = list(target.resolve("aars/compile"), ".aar");
        List<Path> testAars = list(target.resolve("aars/test"), ".aar");

        String stamp = stamp(aars, testAars);
        Path stampFile = work.resolve("stamp");
        Path apk = work.resolve("resources.ap_");
        // All four checks are needed: a matching stamp alone would skip the work even after target
        // was cleaned and the extracted classes or the resource package were gone.
        if (Files.exists(stampFile) && Files.exists(apk) && Files.exists(target.resolve("classes/androidx"))
                && Files.readString(stampFile).equals(stamp)) {
            System.out.println("[android] up to date");
            return;
        }
        // Clearing the generated R sources as well drops R classes of libraries that are no longer
        // among the inputs.
        deleteTree(work);
        deleteTree(target.resolve("generated-sources/r"));
        Files.createDirectories(work);

        // Classes go straight into the compiler's output folders; when two archives hold the same
        // class path, the later one in sorted order overwrites the earlier.
        for (Path aar : aars) unpackClasses(aar, target.resolve("classes"));
        for (Path aar : testAars) unpackClasses(aar, target.resolve("test-classes"));

        // Resources: the app's first (first -S wins), then each AAR's, then the predeclared ids.
        List<Path> resDirs = new ArrayList<>();
        resDirs.add(copyRes(base.resolve("src/main/res"), work.resolve("res/app")));
        Map<Path, String> libPackages = new LinkedHashMap<>();
        Map<Path, Path> libSymbols = new LinkedHashMap<>();
        List<Document> libManifests = new ArrayList<>();
        for (Path aar : aars) {
            // Each archive gets its own folder named after the file, e.g. foo.aar is unpacked into
            // aar/foo.
            Path dir = work.resolve("aar/" + aar.getFileName().toString().replace(".aar", ""));
            unzip(aar, dir);
            Path manifest = dir.resolve("AndroidManifest.xml");
            // A library without a manifest gets no package entry, so writeLibraryRs later skips
            // its R.txt even when it has one.
            if (Files.exists(manifest)) {
                Document doc = parse(manifest);
                libManifests.add(doc);
                libPackages.put(dir, doc.getDocumentElement().getAttribute("package"));
            }
            if (Files.exists(dir.resolve("R.txt"))) libSymbols.put(dir, dir.resolve("R.txt"));
            if (Files.isDirectory(dir.resolve("res")))
                resDirs.add(copyRes(dir.resolve("res"), work.resolve("res/" + dir.getFileName())));
        }
        // The ids folder is built after every other folder is copied, so it can collect the @+id
        // names of the app and all the libraries.
        resDirs.add(writeIds(resDirs, work.resolve("res/ids")));

        Path merged = work.resolve("AndroidManifest.xml");
        // The app's parsed manifest is the document that receives the library parts, taken in
        // sorted archive order.
        mergeManifests(parse(base.resolve("src/main/AndroidManifest.xml")), libManifests, merged);

        Path gen = target.resolve("generated-sources/r");
        Path symbols = work.resolve("symbols");
        Files.createDirectories(gen);
        Files.createDirectories(symbols);
        // -m creates the package folders under -J. --auto-add-overlay lets later -S folders add
        // resources the first one lacks. --extra-packages writes a second R with the same ids for
        // the UI package.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", merged.toString(), "-I", FRAMEWORK, "-J", gen.toString(),
                "--output-text-symbols", symbols.toString(), "-F", apk.toString(),
                "-A", base.resolve("src/main/assets").toString(), "--extra-packages", EXTRA_PACKAGES));
        // Each folder needs its own -S flag, and the list order, app first and ids last, is kept.
        for (Path res : resDirs) { cmd.add("-S"); cmd.add(res.toString()); }
        // inheritIO passes aapt's output to this console. A non-zero exit stops everything before
        // any R class or stamp is written.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");

        // symbols/R.txt holds the ids of the merged build, so each library constant matches the id
        // in the resource package.
        writeLibraryRs(libPackages, libSymbols, symbols.resolve("R.txt"), gen);

        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        // Points the test runtime at the package and merged manifest built here, with the app's
        // package as the one whose R the resources resolve against.
        Files.writeString(config, "android_resource_apk=" + apk + "\nandroid_merged_manifest=" + merged
                + "\nandroid_custom_package=" + APP_PACKAGE + "\n");
        // The old stamp was deleted with the work tree, so an exception anywhere above leaves no
        // stamp and the next run rebuilds.
        Files.writeString(stampFile, stamp);
    }

    // ---- inputs ----

    static List<Path> list(Path dir, String suffix) throws IOException {
        if (!Files.isDirectory(dir)) return new ArrayList<>();
        try (Stream<Path> s = Files.list(dir)) {
            return s.filter(f -> f.toString().endsWith(suffix)).sorted().collect(Collectors.toList());
        }
    }

    /**
     * Builds a SHA-1 over the path, size and modification time of each input rather than over its
     * contents, so touching a file forces a rebuild. Both src/main/res and src/main/assets must
     * exist, since Files.walk throws on a missing folder.
     */
    static String stamp(List<Path> aars, List<Path> testAars) throws Exception {
        MessageDigest md = MessageDigest.getInstance("SHA-1");
        List<Path> inputs = new ArrayList<>(aars);
        inputs.addAll(testAars);
        inputs.add(base.resolve("src/main/AndroidManifest.xml"));
        inputs.add(base.resolve("build/AndroidResources.java"));
        for (String dir : List.of("src/main/res", "src/main/assets")) {
            try (Stream<Path> s = Files.walk(base.resolve(dir))) {
                s.filter(Files::isRegularFile).sorted().forEach(inputs::add);
            }
        }
        for (Path f : inputs) {
            // The path is hashed even when the file is missing, so adding or removing an input
            // changes the stamp.
            md.update(f.toString().getBytes(StandardCharsets.UTF_8));
            if (Files.exists(f)) md.update((Files.size(f) + ":" + Files.getLastModifiedTime(f).toMillis()).getBytes());
        }
        // A 20-byte SHA-1 gives 40 lowercase hex digits.
        return HexFormat.of().formatHex(md.digest());
    }

    // ---- classes ----

    static void unpackClasses(Path aar, Path out) throws IOException {
        // Only classes.jar and the jars under libs/ are read, and from them only .class entries;
        // other files inside those jars are not extracted.
        try (ZipFile zip = new ZipFile(aar.toFile())) {
            for (ZipEntry e : Collections.list(zip.entries())) {
                String n = e.getName();
                if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                    try (ZipInputStream jar = new ZipInputStream(zip.getInputStream(e))) {
                        for (ZipEntry c; (c = jar.getNextEntry()) != null; ) {
                            if (c.isDirectory() || !c.getName().endsWith(".class")) continue;
                            Path f = out.resolve(c.getName());
                            Files.createDirectories(f.getParent());
                            // Files.copy reads the current entry of the ZipInputStream to its end,
                            // so the next getNextEntry starts at the following entry.
                            Files.copy(jar, f, StandardCopyOption.REPLACE_EXISTING);
                        }
                    }
                }
            }
        }
    }

    static void unzip(Path zipFile, Path out) throws IOException {
        try (ZipFile zip = new ZipFile(zipFile.toFile())) {
            for (ZipEntry e : Collections.list(zip.entries())) {
                if (e.isDirectory()) continue;
                Path f = out.resolve(e.getName()).normalize();
                // Entries whose normalized path leaves out, such as ../x, are skipped rather than
                // written.
                if (!f.startsWith(out.normalize())) continue;
                Files.createDirectories(f.getParent());
                try (InputStream in = zip.getInputStream(e)) {
                    Files.copy(in, f, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    // ---- resources, rewritten for aapt v1 ----

    static final Pattern ID_TAG = Pattern.compile("<id(\\s+name=)");
    /**
     * Together with FORMAT, this removes format from android: attribute declarations, e.g. <attr
     * name="android:color" format="color"/> becomes <attr name="android:color"/>.
     */
    static final Pattern ANDROID_ATTR = Pattern.compile("<attr\\s[^>]*name=\"android:[^>]*>");
    static final Pattern FORMAT = Pattern.compile("\\s+format=\"[^\"]*\"");

    /**
     * Copies one res tree file by file. Non-XML files are copied unchanged, while XML files are
     * read as UTF-8 text, rewritten and written out. The target root is returned so that the
     * caller can add it to the -S list.
     */
    static Path copyRes(Path from, Path to) throws Exception {
        List<Path> files;
        try (Stream<Path> s = Files.walk(from)) {
            files = s.filter(Files::isRegularFile).collect(Collectors.toList());
        }
        for (Path f : files) {
            Path out = to.resolve(from.relativize(f).toString());
            Files.createDirectories(out.getParent());
            // The name of the file's own folder, such as values-ja or layout, decides which
            // rewrites apply.
            String folder = f.getParent().getFileName().toString();
            if (!f.toString().endsWith(".xml")) {
                Files.copy(f, out, StandardCopyOption.REPLACE_EXISTING);
                continue;
            }
            String xml = Files.readString(f, StandardCharsets.UTF_8);
            if (folder.startsWith("values")) {
                // In values folders, <id name="x">…</id> becomes <item type="id"
                // name="x">…</item>, with name= kept through $1. ID_TAG needs whitespace and then
                // name= right after <id, so an id with another attribute first is left as it is.
                xml = ID_TAG.matcher(xml).replaceAll("<item type=\"id\"$1").replace("</id>", "</item>");
                // quoteReplacement puts each cleaned tag back literally, so a $ or backslash in it
                // is not read as a group reference.
                Matcher m = ANDROID_ATTR.matcher(xml);
                StringBuilder sb = new StringBuilder();
                while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(FORMAT.matcher(m.group()).replaceAll("")));
                m.appendTail(sb);
                xml = sb.toString();
            }
            Files.writeString(out, xml, StandardCharsets.UTF_8);
            // The test is plain text, so any file containing aapt:attr is parsed; the split works
            // on the written copy, never on the source.
            if (xml.contains("aapt:attr")) splitInlineResources(out);
        }
        return to;
    }

    /** Moves each inline <aapt:attr> resource into a file of its own, as aapt2 does. */
    static void splitInlineResources(Path file) throws Exception {
        Document doc = parse(file);
        // The NodeList is live: removing an attr below shrinks it, which is why the loop always
        // takes item 0 until none is left.
        NodeList inline = doc.getElementsByTagNameNS("http://schemas.android.com/aapt", "attr");
        String name = file.getFileName().toString().replace(".xml", "");
        // The qualifiers are whatever follows the leading lowercase letters, e.g. drawable-v24
        // gives -v24, so each split file lands in a folder with the same qualifiers.
        String qualifiers = file.getParent().getFileName().toString().replaceFirst("^[a-z]+", "");
        int n = 0;
        while (inline.getLength() > 0) {
            Element attr = (Element) inline.item(0);
            Element parent = (Element) attr.getParentNode();
            String attrName = attr.getAttribute("name");
            Element content = null;
            for (Node c = attr.getFirstChild(); c != null; c = c.getNextSibling())
                if (c instanceof Element) { content = (Element) c; break; }
            String local = attrName.substring(attrName.indexOf(':') + 1).toLowerCase(Locale.ROOT);
            // The type comes from the attribute's local name. For example, android:animation gives
            // animator, a name containing interpolator gives interpolator, and anything else, such
            // as android:drawable, gives drawable.
            String type = local.contains("animation") ? "animator" : local.contains("interpolator") ? "interpolator" : "drawable";
            // Names count up per file, e.g. ic_x.xml gives ic_x_inline_0, then ic_x_inline_1; a
            // recursive call starts again at 0 with the new file's own name.
            String newName = name + "_inline_" + (n++);
            Document sub = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            // The first element child of the aapt:attr becomes the root of the new document.
            Element root = (Element) sub.importNode(content, true);
            sub.appendChild(root);
            // The declarations are set on the new root because the imported subtree no longer sits
            // under the root that declared them.
            root.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns:android", ANDROID_NS);
            root.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns:app", "http://schemas.android.com/apk/res-auto");
            root.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns:aapt", "http://schemas.android.com/aapt");
            // Resolved against the res root, e.g. res/drawable-v24/ic_x.xml with an
            // android:animation attr writes res/animator-v24/ic_x_inline_0.xml.
            Path out = file.getParent().getParent().resolve(type + qualifiers).resolve(newName + ".xml");
            Files.createDirectories(out.getParent());
            write(sub, out);
            // Inline resources nested in the extracted content are split the same way before this
            // level continues.
            if (root.getElementsByTagNameNS("http://schemas.android.com/aapt", "attr").getLength() > 0)
                splitInlineResources(out);
            parent.removeChild(attr);
            // The attribute goes back on the parent as a reference, in the namespace bound to its
            // prefix, e.g. android:drawable="@drawable/ic_x_inline_0"; a name without a prefix
            // gets no namespace.
            String prefix = attrName.substring(0, Math.max(0, attrName.indexOf(':')));
            String ns = prefix.isEmpty() ? null : parent.lookupNamespaceURI(prefix);
            parent.setAttributeNS(ns, attrName, "@" + type + "/" + newName);
        }
        // The parent file is rewritten only after all of its inline resources are gone.
        write(doc, file);
    }

    /** Predeclares every @+id of every layout and menu: library layouts refer to ids before defining them. */
    static Path writeIds(List<Path> resDirs, Path to) throws IOException {
        // The TreeSet drops duplicates and sorts the names, so the same inputs give the same file.
        Set<String> ids = new TreeSet<>();
        Pattern plusId = Pattern.compile("@\\+id/([A-Za-z0-9_.]+)");
        // Every XML file in every folder given is scanned; the ids folder itself is not yet in the
        // list.
        for (Path res : resDirs) try (Stream<Path> s = Files.walk(res)) {
            for (Path f : s.filter(x -> x.toString().endsWith(".xml")).collect(Collectors.toList())) {
                Matcher m = plusId.matcher(Files.readString(f, StandardCharsets.UTF_8));
                while (m.find()) ids.add(m.group(1));
            }
        }
        Path out = to.resolve("values/ids.xml");
        Files.createDirectories(out.getParent());
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        // The pattern admits only letters, digits, _ and ., so names go into the attribute without
        // escaping.
        for (String id : ids) sb.append("  <item type=\"id\" name=\"").append(id).append("\"/>\n");
        Files.writeString(out, sb.append("</resources>\n").toString());
        return to;
    }

    // ---- manifest ----

    static void mergeManifests(Document app, List<Document> libs, Path out) throws Exception {
        // Uses the first application element of the app's manifest; library permissions are
        // inserted right before it, so they stay ahead of application.
        Element root = app.getDocumentElement();
        String pkg = root.getAttribute("package");
        Element application = (Element) root.getElementsByTagName("application").item(0);
        // Holds permission names so each appears once: a library permission already in the app or
        // added by an earlier library is dropped.
        Set<String> permissions = new HashSet<>();
        for (Element e : children(root, "uses-permission")) permissions.add(e.getAttributeNS(ANDROID_NS, "name"));
        for (Document lib : libs) {
            Element libRoot = lib.getDocumentElement();
            for (Element e : children(libRoot, "uses-permission")) {
                if (permissions.add(e.getAttributeNS(ANDROID_NS, "name")))
                    root.insertBefore(app.importNode(e, true), application);
            }
            for (Element libApp : children(libRoot, "application")) {
                for (Node c = libApp.getFirstChild(); c != null; c = c.getNextSibling()) {
                    if (!(c instanceof Element)) continue;
                    Element e = (Element) c;
                    // A component new by tag and android:name is imported whole; an existing one
                    // only receives the child elements that find reports as missing.
                    Element same = find(application, e);
                    if (same == null) application.appendChild(app.importNode(e, true));
                    else for (Node d = e.getFirstChild(); d != null; d = d.getNextSibling())
                        if (d instanceof Element && find(same, (Element) d) == null) same.appendChild(app.importNode(d, true));
                }
            }
        }
        // Removes tools attributes and the xmlns:tools declaration across the whole tree before
        // serialising.
        stripTools(root);
        // ${applicationId} placeholders from library manifests are replaced with the app's package
        // as plain text after serialising.
        String xml = toString(app).replace("${applicationId}", pkg);
        Files.writeString(out, xml, StandardCharsets.UTF_8);
    }

    /**
     * Returns the first child of parent with like's tag and the same android:name, or null. A
     * missing attribute reads as an empty string, so unnamed elements of one tag, such as two
     * intent-filters, match each other.
     */
    static Element find(Element parent, Element like) {
        String name = like.getAttributeNS(ANDROID_NS, "name");
        for (Element e : children(parent, like.getTagName()))
            if (e.getAttributeNS(ANDROID_NS, "name").equals(name)) return e;
        return null;
    }

    static void stripTools(Element e) {
        NamedNodeMap attrs = e.getAttributes();
        // Walks backwards because removing an attribute shifts the indexes after it; the value
        // test catches xmlns:tools, whose value is the tools namespace.
        for (int i = attrs.getLength() - 1; i >= 0; i--) {
            Attr a = (Attr) attrs.item(i);
            if (TOOLS_NS.equals(a.getNamespaceURI()) || TOOLS_NS.equals(a.getValue())) e.removeAttributeNode(a);
        }
        for (Node c = e.getFirstChild(); c != null; c = c.getNextSibling())
            if (c instanceof Element) stripTools((Element) c);
    }

    /**
     * Only direct element children whose tag name, prefix included, equals tag.
     */
    static List<Element> children(Element parent, String tag) {
        List<Element> list = new ArrayList<>();
        for (Node c = parent.getFirstChild(); c != null; c = c.getNextSibling())
            if (c instanceof Element && ((Element) c).getTagName().equals(tag)) list.add((Element) c);
        return list;
    }

    // ---- library R classes ----

    static final Pattern SYMBOL = Pattern.compile("^(int|int\\[\\]) (\\w+) (\\w+) (.*)$");

    /**
     * Each R.txt line looks like "int string app_name 0x7f0f001b" or "int[] styleable View {
     * 0x7f010001, 0x7f010002 }". SYMBOL's groups are the kind, the type, the name and the value.
     */
    static void writeLibraryRs(Map<Path, String> packages, Map<Path, Path> symbols, Path mergedTxt, Path gen) throws IOException {
        // Keyed by type/name, e.g. string/app_name, with the value aapt assigned in the merged
        // build.
        Map<String, String> merged = new HashMap<>();
        for (String line : Files.readAllLines(mergedTxt)) {
            Matcher m = SYMBOL.matcher(line);
            if (m.matches()) merged.put(m.group(2) + "/" + m.group(3), m.group(4));
        }
        Map<String, Map<String, TreeSet<String>>> byPackage = new TreeMap<>();
        for (Map.Entry<Path, Path> e : symbols.entrySet()) {
            String pkg = packages.get(e.getKey());
            // Skips libraries without a package and those whose package already gets an R from
            // aapt, so no second R.java is written over it.
            if (pkg == null || pkg.isEmpty() || pkg.equals(APP_PACKAGE) || pkg.equals(EXTRA_PACKAGES)) continue;
            // Libraries that share a package share one R, and their names merge in the same sets.
            Map<String, TreeSet<String>> types = byPackage.computeIfAbsent(pkg, k -> new TreeMap<>());
            for (String line : Files.readAllLines(e.getValue())) {
                Matcher m = SYMBOL.matcher(line);
                // A library symbol is kept only when the merged table has it, so every constant
                // written has a value.
                if (m.matches() && merged.containsKey(m.group(2) + "/" + m.group(3)))
                    types.computeIfAbsent(m.group(2), k -> new TreeSet<>()).add(m.group(1) + " " + m.group(3));
            }
        }
        for (Map.Entry<String, Map<String, TreeSet<String>>> e : byPackage.entrySet()) {
            StringBuilder sb = new StringBuilder("/* Written by build/AndroidResources.java from the library's R.txt. */\npackage ")
                    .append(e.getKey()).append(";\n\npublic final class R {\n");
            for (Map.Entry<String, TreeSet<String>> t : e.getValue().entrySet()) {
                sb.append("  public static final class ").append(t.getKey()).append(" {\n");
                for (String s : t.getValue()) {
                    String[] kind = s.split(" ");
                    String value = merged.get(t.getKey() + "/" + kind[1]);
                    sb.append("    public static final ").append(kind[0]).append(' ').append(kind[1]).append(" = ")
                            .append(kind[0].equals("int[]") ? value.replace("{", "new int[] {") : value).append(";\n");
                }
                sb.append("  }\n");
            }
            // Package a.b is written to a/b/R.java under the generated sources.
            Path out = gen.resolve(e.getKey().replace('.', '/')).resolve("R.java");
            Files.createDirectories(out.getParent());
            Files.writeString(out, sb.append("}\n").toString());
        }
    }

    // ---- helpers ----

    static Document parse(Path f) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        // Namespace awareness is required, because getElementsByTagNameNS and getAttributeNS above
        // match nothing on a parse without it.
        factory.setNamespaceAware(true);
        return factory.newDocumentBuilder().parse(f.toFile());
    }

    static String toString(Document doc) throws Exception {
        // A transformer without a stylesheet copies the tree as it is.
        Transformer t = TransformerFactory.newInstance().newTransformer();
        StringWriter w = new StringWriter();
        t.transform(new DOMSource(doc), new StreamResult(w));
        return w.toString();
    }

    static void write(Document doc, Path f) throws Exception {
        Files.writeString(f, toString(doc), StandardCharsets.UTF_8);
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            // Reverse path order puts every file before its folder, so each folder is empty when
            // it is deleted.
            for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }
}
