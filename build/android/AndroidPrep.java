/*
 * Main runs every step once, in order, into directories it first empties. The helpers keep no
 * state of their own, except SERVICES_WRITTEN, which unzip shares across all AAR and jar
 * extractions of one run. The order matters: AARs must be unpacked before their manifests, assets
 * and res can be merged; res dirs are sanitized before ids are collected from them; and R.txt
 * exists only once aapt has succeeded. Manifest merging works on the DOM (merge, fixNames,
 * removeToolsNodes), while the res fixes are regex rewrites of the XML text. Any failure throws
 * out of main and stops the build step.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.zip.*;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.*;

/**
 * Android resource step for a Maven build, run by exec-maven-plugin at generate-sources:
 *  1. unpacks every AAR (list files written by dependency:build-classpath, in Maven's order),
 *     and copies the classes of classes.jar and libs/*.jar into target/classes (main AARs) or
 *     target/test-classes (AARs only the tests use), so javac, kotlinc and surefire see them;
 *  2. merges the AAR manifests into the app manifest (permissions and application components);
 *  3. runs aapt over the app's res and every AAR's res (after a few rewrites aapt v1 needs):
 *     R.java for the app package and the extra packages, the resource apk that Robolectric reads
 *     and R.txt; then writes each AAR's R.java from its own R.txt with the ids aapt gave;
 *  4. writes com/android/tools/test_config.properties into target/test-classes (Robolectric 4.18.1
 *     reads android_merged_manifest, android_resource_apk and android_custom_package; assets go into the apk).
 * Usage: java AndroidPrep.java key=value ... (keys: see main)
 */
public class AndroidPrep {
    /**
     * Used for the android:name lookups in merge, key and fixNames; it only matches because the
     * parsers are namespace-aware.
     */
    static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    /**
     * Attributes in this namespace are stripped from merged library elements, and
     * tools:node="remove" is read through it.
     */
    static final String TOOLS_NS = "http://schemas.android.com/tools";

    public static void main(String[] args) throws Exception {
        Map<String, String> o = new HashMap<>();
        // Each argument splits at its first '=', so a value may itself contain '='. An argument
        // with no '=' makes substring throw, and a repeated key keeps its last value.
        for (String a : args) { int i = a.indexOf('='); o.put(a.substring(0, i), a.substring(i + 1)); }
        // target, manifest and res have no default, so a missing key makes Paths.get fail on null.
        Path target = Paths.get(o.get("target")).toAbsolutePath();
        Path manifest = Paths.get(o.get("manifest")).toAbsolutePath();
        Path appRes = Paths.get(o.get("res")).toAbsolutePath();
        Path appAssets = Paths.get(o.getOrDefault("assets", "src/main/assets")).toAbsolutePath();
        String aapt = o.getOrDefault("aapt", "aapt");
        String framework = o.getOrDefault("framework", "/usr/share/android-framework-res/framework-res.apk");
        // Commas, colons and whitespace all separate, so "a.b, c.d:e.f" gives three packages.
        List<String> extraPackages = split(o.getOrDefault("extraPackages", ""), "[,:\\s]+");

        Path work = target.resolve("android");
        Path genR = target.resolve("generated-sources/r");
        Path classes = target.resolve("classes");
        Path testClasses = target.resolve("test-classes");
        // Both are wiped so nothing from an earlier run survives; this matters for genR because a
        // library R.java that already exists is skipped below.
        deleteTree(work);
        deleteTree(genR);
        // When sources is given, exclude must be given as well.
        if (o.containsKey("sources")) copySources(Paths.get(o.get("sources")).toAbsolutePath(), Paths.get(o.get("exclude")).toAbsolutePath(), target.resolve("src"));
        Files.createDirectories(genR);

        List<Path> mainAars = readList(o.get("aars"));
        List<Path> testAars = readList(o.get("testAars"));
        // A test-scope AAR that is also a main dependency is handled only once, as main; the match
        // is on the path text as read.
        testAars.removeAll(mainAars);

        List<Lib> libs = new ArrayList<>();
        // One counter across both loops gives each unpack dir a unique prefix in Maven's order:
        // with three main AARs they get 000-, 001- and 002-, and the first test-only AAR gets
        // 003-, so two AARs with the same file name don't collide.
        int n = 0;
        for (Path aar : mainAars) {
            Lib lib = unpack(aar, work.resolve("aar").resolve(String.format("%03d-%s", n++, stem(aar))));
            copyClasses(lib, classes);
            libs.add(lib);
        }
        // Test-only AARs contribute classes only; they are not added to libs, so their manifest,
        // assets and res stay out of the merge and out of aapt.
        for (Path aar : testAars) {
            Lib lib = unpack(aar, work.resolve("aar").resolve(String.format("%03d-%s", n++, stem(aar))));
            copyClasses(lib, testClasses);
        }

        // merged manifest
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        // Needed so getAttributeNS finds the android: and tools: attributes.
        dbf.setNamespaceAware(true);
        Document doc = dbf.newDocumentBuilder().parse(manifest.toFile());
        Element root = doc.getDocumentElement();
        // Empty when the app manifest has no package attribute.
        String appPackage = root.getAttribute("package");
        // Libraries are merged in Maven order, and merge rebuilds its seen set from the document
        // on each call, so an entry from an earlier library wins over a same-named one from a
        // later library.
        for (Lib lib : libs) if (lib.manifest != null) merge(doc, dbf.newDocumentBuilder().parse(lib.manifest.toFile()), lib.pkg, appPackage);
        // Runs after the merge so that a tools:node="remove" element in the app manifest can
        // delete library entries just merged in.
        removeToolsNodes(root);
        // Whitespace-only text nodes are removed so the indented output isn't mixed with the
        // layout of the parsed source files.
        stripBlankText(root);
        Path mergedManifest = work.resolve("AndroidManifest.xml");
        Transformer t = TransformerFactory.newInstance().newTransformer();
        t.setOutputProperty(OutputKeys.INDENT, "yes");
        // Indent width, a key read by the JDK's built-in transformer.
        t.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "4");
        String xml;
        try (StringWriter w = new StringWriter()) { t.transform(new DOMSource(doc), new StreamResult(w)); xml = w.toString(); }
        // The placeholder is replaced in the serialized text, so it is caught in any attribute of
        // any merged element; for example, "${applicationId}.provider" becomes
        // "<appPackage>.provider".
        Files.writeString(mergedManifest, xml.replace("${applicationId}", appPackage));

        // merged assets: libraries first, the app's own last so that they win
        Path assets = work.resolve("assets");
        Files.createDirectories(assets);
        // copyTree replaces existing files, so among libraries a later one overwrites an earlier
        // one's asset at the same path. A library without assets, or a missing app assets dir, is
        // skipped.
        for (Lib lib : libs) copyTree(lib.dir.resolve("assets"), assets);
        copyTree(appAssets, assets);

        // aapt: app res first (it wins), then the AARs in Maven's order
        List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay",
                "-M", mergedManifest.toString(), "-I", framework, "-J", genR.toString(),
                "-A", assets.toString(), "-F", work.resolve("resources.ap_").toString(),
                "--output-text-symbols", work.toString()));
        // The app's res is sanitized in a copy under work, so the source tree is never rewritten,
        // and false keeps its values-v31 and newer folders. Library res is rewritten in place
        // because it is already an unpacked copy.
        if (Files.isDirectory(appRes)) {
            Path appResCopy = work.resolve("app-res");
            copyTree(appRes, appResCopy);
            sanitizeValues(appResCopy, false);
            cmd.add("-S"); cmd.add(appResCopy.toString());
        }
        // Keeps the given order and drops duplicates.
        Set<String> packages = new LinkedHashSet<>(extraPackages);
        for (Lib lib : libs) {
            // A res dir that holds only empty folders is left out.
            if (Files.isDirectory(lib.dir.resolve("res")) && hasFiles(lib.dir.resolve("res"))) {
                sanitizeValues(lib.dir.resolve("res"), true);
                cmd.add("-S"); cmd.add(lib.dir.resolve("res").toString());
            }
        }
        // aapt (v1) can't resolve @id/x used before the @+id/x that defines it in the same file
        // (aapt2 can): declare every id named anywhere in a res dir of its own, last in priority
        Path idsRes = work.resolve("ids-res");
        Set<String> ids = new TreeSet<>();
        // Every -S argument so far is scanned, that is the sanitized app copy and the library res
        // dirs, so ids rewritten as items by sanitizeValues are included; idsRes itself is added
        // only after the scan.
        for (int i = 0; i < cmd.size(); i++) if (cmd.get(i).equals("-S")) collectIds(Paths.get(cmd.get(i + 1)), ids);
        Files.createDirectories(idsRes.resolve("values"));
        StringBuilder idsXml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        // The TreeSet writes the ids in sorted order, so ids.xml comes out the same for the same
        // inputs.
        for (String id : ids) idsXml.append("    <item type=\"id\" name=\"").append(id).append("\"/>\n");
        Files.writeString(idsRes.resolve("values/ids.xml"), idsXml.append("</resources>\n").toString());
        cmd.add("-S"); cmd.add(idsRes.toString());
        // aapt already writes R for the manifest's package, so that package is never passed again
        // as an extra package.
        packages.remove(appPackage);
        if (!packages.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", packages)); }
        // Arguments are joined with plain spaces, unquoted, for reading or rerunning by hand.
        Files.writeString(work.resolve("aapt-command.txt"), String.join(" ", cmd) + "\n");
        // inheritIO sends aapt's messages to the build log.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed, command in " + work.resolve("aapt-command.txt"));

        // each library's R class: the symbols of its own R.txt, with the ids aapt gave them (as AGP does);
        // cheaper to compile than --extra-packages, which would give every package every symbol
        Map<String, String> symbols = new HashMap<>();
        // An R.txt line reads "int string app_name 0x7f0a0001": field type, resource type, name,
        // value. The map key is "string app_name", and the split limit of 4 keeps a styleable
        // value such as "{ 0x01010098, 0x7f030001 }" whole in f[3].
        for (String line : Files.readAllLines(work.resolve("R.txt"))) {
            String[] f = line.split(" ", 4);
            if (f.length == 4) symbols.put(f[1] + " " + f[2], f[3]);
        }
        int libR = 0, missing = 0;
        for (Lib lib : libs) {
            Path rtxt = lib.dir.resolve("R.txt");
            // Skipped: libraries with no package, those aapt already covered through
            // --extra-packages, those sharing the app's package, and those with a missing or empty
            // R.txt.
            if (lib.pkg == null || packages.contains(lib.pkg) || lib.pkg.equals(appPackage) || !Files.exists(rtxt) || Files.size(rtxt) == 0) continue;
            Path rJava = genR.resolve(lib.pkg.replace('.', '/')).resolve("R.java");
            // When two AARs declare the same package, the first in Maven order writes its R and
            // later ones are skipped.
            if (Files.exists(rJava)) continue;
            // The TreeMap orders the inner classes by resource type name.
            Map<String, StringBuilder> byType = new TreeMap<>();
            for (String line : Files.readAllLines(rtxt)) {
                String[] f = line.split(" ", 4);
                if (f.length < 4) continue;
                String value = symbols.get(f[1] + " " + f[2]);
                if (value == null) { missing++; continue; } // a symbol of an older dependency version: AGP drops it too
                byType.computeIfAbsent(f[1], k -> new StringBuilder())
                      .append("        public static final ").append(f[0]).append(' ').append(f[2]).append(" = ")
                      .append(value).append(";\n");
            }
            // For the line above, the result is "package <pkg>; public final class R { public
            // static final class string { public static final int app_name = 0x7f0a0001; } }",
            // spread over several lines.
            StringBuilder src = new StringBuilder("/* generated by AndroidPrep from R.txt */\npackage ").append(lib.pkg).append(";\n\npublic final class R {\n");
            for (Map.Entry<String, StringBuilder> e : byType.entrySet())
                src.append("    public static final class ").append(e.getKey()).append(" {\n").append(e.getValue()).append("    }\n");
            Files.createDirectories(rJava.getParent());
            Files.writeString(rJava, src.append("}\n").toString());
            // Counts the R classes written, for the summary line.
            libR++;
        }

        // what Robolectric's binary resource mode reads from the test class path
        Path cfg = testClasses.resolve("com/android/tools/test_config.properties");
        Files.createDirectories(cfg.getParent());
        // Properties.store escapes backslashes, so Windows paths in these values read back intact.
        Properties props = new Properties();
        props.setProperty("android_merged_manifest", mergedManifest.toString());
        props.setProperty("android_resource_apk", work.resolve("resources.ap_").toString());
        props.setProperty("android_custom_package", appPackage);
        try (Writer w = Files.newBufferedWriter(cfg)) { props.store(w, "written by AndroidPrep"); }
        // testAars.size() is counted after the main duplicates were removed, and packages no
        // longer contains appPackage.
        System.out.println("[AndroidPrep] " + mainAars.size() + " AARs (+" + testAars.size() + " test-only), R for "
                + appPackage + ", " + packages.size() + " extra packages and " + libR + " libraries (" + missing + " stale R.txt symbols dropped)");
    }

    /**
     * Matches <id name="x"/> and <id name="x"></id> with any whitespace and captures the name; an
     * id tag with other attributes or with text inside is left alone.
     */
    static final java.util.regex.Pattern ID_TAG = java.util.regex.Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*(/>|>\\s*</id>)");
    /**
     * Matches the whole opening tag of an attr whose name starts with android:, wherever name sits
     * among its attributes; FORMAT is then applied inside just that tag.
     */
    static final java.util.regex.Pattern ANDROID_ATTR = java.util.regex.Pattern.compile("<attr\\b[^>]*\\bname=\"android:[^\"]+\"[^>]*>");
    /**
     * Captures the name and a numeric body ending in % or %p: <dimen name="x">-12.5%p</dimen>
     * gives x and -12.5%p, while a plain 16dp doesn't match.
     */
    static final java.util.regex.Pattern FRACTION_DIMEN = java.util.regex.Pattern.compile("<dimen\\s+name=\"([^\"]+)\"\\s*>\\s*([-0-9.]+%p?)\\s*</dimen>");
    /**
     * Takes the trailing API level of a folder name: values-night-v31 gives 31, and
     * values-v21-land gives nothing.
     */
    static final java.util.regex.Pattern VERSION_QUALIFIER = java.util.regex.Pattern.compile("-v(\\d+)$");
    static final int FRAMEWORK_API = 29; // Debian's android-framework-res
    /**
     * Removes a format attribute together with the whitespace before it.
     */
    static final java.util.regex.Pattern FORMAT = java.util.regex.Pattern.compile("\\s+format=\"[^\"]*\"");

    /**
     * aapt (v1) rejects things that aapt2-built AARs contain in res/values*: the short form
     * {@code <id name="x"/>} (written here as {@code <item type="id" name="x"/>}), a format on a
     * framework attribute inside a declare-styleable ({@code <attr name="android:translationX" format="dimension"/>},
     * the format is dropped) and a dimen written as a fraction ({@code <dimen name="x">30%</dimen>}, written
     * as an item of format fraction). In library res, folders for an API level above the framework's
     * (values-v31, ...) are dropped: they may name framework resources that aapt can't see, so under
     * Robolectric those resources take their API 29 variant.
     */
    static void sanitizeValues(Path res, boolean dropNewerThanFramework) throws IOException {
        List<Path> drop = new ArrayList<>();
        // Only the immediate entries of res are examined.
        try (var dirs = Files.list(res)) {
            for (Path dir : (Iterable<Path>) dirs::iterator) {
                java.util.regex.Matcher v = VERSION_QUALIFIER.matcher(dir.getFileName().toString());
                // This check runs before the values test, so any library folder above the limit is
                // dropped, drawable-v31 as well as values-v31. The deletion waits until the
                // listing is closed.
                if (dropNewerThanFramework && v.find() && Integer.parseInt(v.group(1)) > FRAMEWORK_API) { drop.add(dir); continue; }
                // Only values folders are rewritten; layouts and drawables pass through untouched.
                if (!Files.isDirectory(dir) || !dir.getFileName().toString().startsWith("values")) continue;
                try (var files = Files.list(dir)) {
                    for (Path f : (Iterable<Path>) files::iterator) {
                        if (!f.toString().endsWith(".xml")) continue;
                        // t holds the text as each rewrite is applied in turn; s is kept to tell
                        // whether anything changed.
                        String s = Files.readString(f), t = ID_TAG.matcher(s).replaceAll("<item type=\"id\" name=\"$1\"/>");
                        java.util.regex.Matcher m = ANDROID_ATTR.matcher(t);
                        StringBuilder sb = new StringBuilder();
                        while (m.find()) m.appendReplacement(sb, java.util.regex.Matcher.quoteReplacement(FORMAT.matcher(m.group()).replaceAll("")));
                        m.appendTail(sb);
                        t = FRACTION_DIMEN.matcher(sb.toString()).replaceAll("<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
                        // Files that didn't change are not written back.
                        if (!t.equals(s)) Files.writeString(f, t);
                    }
                }
            }
        }
        for (Path d : drop) deleteTree(d);
    }

    static final java.util.regex.Pattern ID_REF = java.util.regex.Pattern.compile("(?<![:\\w])@\\+?id/([A-Za-z0-9_.]+)");

    /**
     * Adds every id referenced or defined in any XML file under res, layouts included, in the form
     * aapt gives R fields: @+id/main.title adds main_title.
     */
    static void collectIds(Path res, Set<String> ids) throws IOException {
        try (var s = Files.walk(res)) {
            for (Path f : (Iterable<Path>) s::iterator) {
                if (!f.toString().endsWith(".xml")) continue;
                java.util.regex.Matcher m = ID_REF.matcher(Files.readString(f));
                while (m.find()) ids.add(m.group(1).replace('.', '_'));
            }
        }
    }

    /**
     * The compiled source tree: every file of the source dir except those that the exclude list names
     * (one path a line, relative to the source dir; '#' starts a comment), copied to out.
     */
    static void copySources(Path src, Path exclude, Path out) throws IOException {
        Set<String> excluded = new HashSet<>();
        // A missing exclude file means nothing is excluded.
        if (Files.exists(exclude)) for (String line : Files.readAllLines(exclude)) {
            // Text from '#' to the end of the line is dropped before trimming, so a line holding
            // only a comment is ignored.
            String l = line.replaceAll("#.*", "").trim();
            if (!l.isEmpty()) excluded.add(l);
        }
        // out is emptied first so files excluded since the last run don't linger.
        deleteTree(out);
        int kept = 0;
        try (var s = Files.walk(src)) {
            for (Path f : (Iterable<Path>) s::iterator) {
                // Relative path with '/' separators, the form the exclude list uses on every
                // platform.
                String rel = src.relativize(f).toString().replace(File.separatorChar, '/');
                // Directories never reach remove, so an exclude line naming a folder stays
                // unmatched. Each matched name is consumed, so whatever remains at the end named
                // no file.
                if (!Files.isRegularFile(f) || excluded.remove(rel)) continue;
                Path d = out.resolve(rel);
                Files.createDirectories(d.getParent());
                Files.copy(f, d);
                kept++;
            }
        }
        if (!excluded.isEmpty()) throw new IllegalStateException("the exclude list names files that don't exist: " + excluded);
        System.out.println("[AndroidPrep] " + kept + " source files compiled, " + (Files.exists(exclude) ? "exclude list " + exclude : "no exclude list"));
    }

    /**
     * dir is the unpack folder; manifest is null when the AAR has none, and pkg is null when there
     * is no manifest or its package is empty.
     */
    static class Lib { Path dir; Path manifest; String pkg; }

    static Lib unpack(Path aar, Path dir) throws Exception {
        // Every entry is extracted: classes.jar, libs, res, assets, R.txt and the manifest.
        unzip(aar, dir, name -> true);
        Lib lib = new Lib();
        lib.dir = dir;
        Path m = dir.resolve("AndroidManifest.xml");
        if (Files.exists(m)) {
            lib.manifest = m;
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            dbf.setNamespaceAware(true);
            String pkg = dbf.newDocumentBuilder().parse(m.toFile()).getDocumentElement().getAttribute("package");
            lib.pkg = pkg.isEmpty() ? null : pkg;
        }
        return lib;
    }

    static void copyClasses(Lib lib, Path dest) throws IOException {
        List<Path> jars = new ArrayList<>();
        if (Files.exists(lib.dir.resolve("classes.jar"))) jars.add(lib.dir.resolve("classes.jar"));
        Path libsDir = lib.dir.resolve("libs");
        if (Files.isDirectory(libsDir)) try (var s = Files.list(libsDir)) { s.filter(f -> f.toString().endsWith(".jar")).sorted().forEach(jars::add); }
        // Module descriptors, multi-release copies, jar manifests and signature files are per-jar
        // metadata and are kept out of the shared class directory.
        for (Path jar : jars) unzip(jar, dest, name -> !name.equals("module-info.class") && !name.startsWith("META-INF/versions/")
                && !name.equals("META-INF/MANIFEST.MF") && !name.matches("META-INF/[^/]+\\.(SF|RSA|DSA|EC)"));
    }

    interface Filter { boolean accept(String name); }

    /**
     * Static and shared by every unzip call of this run. Because classes and test-classes are not
     * wiped, the first write of a path replaces a stale file from an earlier build; two jars that
     * provide META-INF/services/X end up as one file with both lists, separated by a newline.
     */
    static final Set<Path> SERVICES_WRITTEN = new HashSet<>(); // the first copy in a run replaces, later ones append

    static void unzip(Path zip, Path dest, Filter filter) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                if (e.isDirectory() || !filter.accept(e.getName())) continue;
                // An entry whose normalized path leaves dest, such as ../x, throws instead of
                // being written.
                Path f = dest.resolve(e.getName()).normalize();
                if (!f.startsWith(dest)) throw new IOException("bad entry " + e.getName() + " in " + zip);
                Files.createDirectories(f.getParent());
                // add returns false for a path already written in this run, so the entry is
                // appended to it.
                if (e.getName().startsWith("META-INF/services/") && !SERVICES_WRITTEN.add(f)) {
                    Files.write(f, ("\n" + new String(in.readAllBytes(), StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8), StandardOpenOption.APPEND);
                } else {
                    // Copies only the current entry, since the stream stops at the entry's end.
                    Files.copy(in, f, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    /** Copies a library manifest's permissions, features and application components into the app's. */
    static void merge(Document app, Document lib, String libPkg, String appPkg) {
        Element appRoot = app.getDocumentElement();
        Element appApplication = child(appRoot, "application");
        Set<String> seen = new HashSet<>();
        // seen starts with the app's own root and application children, keyed with the app's
        // package, so ".Main" in the app and "com.app.Main" from a library count as the same.
        for (Element e : children(appRoot)) seen.add(key(e, appPkg));
        if (appApplication != null) for (Element e : children(appApplication)) seen.add(key(e, appPkg));
        for (Element e : children(lib.getDocumentElement())) {
            String tag = e.getTagName();
            // These top-level tags are copied when new; any other top-level library element is
            // skipped.
            if (tag.equals("uses-permission") || tag.equals("uses-permission-sdk-23") || tag.equals("permission") || tag.equals("uses-feature")) {
                // Inserted before <application>; with no application element, insertBefore gets
                // null and appends at the end.
                if (seen.add(key(e, libPkg))) appRoot.insertBefore(importClean(app, e, libPkg), appApplication);
            } else if (tag.equals("application") && appApplication != null) {
                for (Element c : children(e)) {
                    if (seen.add(key(c, libPkg))) appApplication.appendChild(importClean(app, c, libPkg));
                }
            }
        }
    }

    /**
     * Tag activity, name ".ui.Main" and package com.lib give "activity|com.lib.ui.Main". Elements
     * without android:name all key as "tag|", so only the first nameless element of a tag is kept.
     */
    static String key(Element e, String pkg) { return e.getTagName() + "|" + fullName(e.getAttributeNS(ANDROID_NS, "name"), pkg); }

    /**
     * ".Foo" gives pkg + ".Foo" and "Foo" gives pkg + ".Foo"; a name that contains a dot, or an
     * empty one, is returned as is.
     */
    static String fullName(String name, String pkg) {
        if (name.startsWith(".")) return pkg + name;
        if (!name.contains(".") && !name.isEmpty() && pkg != null) return pkg + "." + name;
        return name;
    }

    static Node importClean(Document app, Element e, String libPkg) {
        // importNode makes a deep copy owned by the app document.
        Element copy = (Element) app.importNode(e, true);
        fixNames(copy, libPkg);
        return copy;
    }

    /**
     * Makes relative component names absolute with the library's package, since in the merged
     * manifest they would otherwise resolve against the app's package. It also removes tools:
     * attributes and xmlns declarations bound to the tools namespace.
     */
    static void fixNames(Element e, String libPkg) {
        String tag = e.getTagName();
        if (Set.of("activity", "activity-alias", "service", "receiver", "provider").contains(tag)) {
            String name = e.getAttributeNS(ANDROID_NS, "name");
            if (!name.isEmpty()) e.setAttributeNS(ANDROID_NS, "android:name", fullName(name, libPkg));
        }
        NamedNodeMap attrs = e.getAttributes();
        // Walks backwards because the attribute map is live and each removal shifts the later
        // indices.
        for (int i = attrs.getLength() - 1; i >= 0; i--) {
            Attr a = (Attr) attrs.item(i);
            if (TOOLS_NS.equals(a.getNamespaceURI()) || (a.getName().startsWith("xmlns:") && TOOLS_NS.equals(a.getValue())))
                e.removeAttributeNode(a);
        }
        // Recurses into intent filters, meta-data and any other nested elements.
        for (Element c : children(e)) fixNames(c, libPkg);
    }

    /** Drops the app's own elements marked tools:node="remove" (and the library entries they name). */
    static void removeToolsNodes(Element e) {
        // children returns a copy, so removing from e during the loop doesn't disturb it.
        for (Element c : children(e)) {
            if ("remove".equals(c.getAttributeNS(TOOLS_NS, "node"))) {
                String name = c.getAttributeNS(ANDROID_NS, "name");
                // The marker element matches its own tag and name, so it is removed as well, and
                // its children are not visited.
                for (Element d : children(e)) if (d.getTagName().equals(c.getTagName()) && d.getAttributeNS(ANDROID_NS, "name").equals(name)) e.removeChild(d);
            } else removeToolsNodes(c);
        }
    }

    static void stripBlankText(Node n) {
        for (Node c = n.getFirstChild(); c != null; ) {
            // next is read first because removing c detaches it from its siblings.
            Node next = c.getNextSibling();
            if (c.getNodeType() == Node.TEXT_NODE && c.getTextContent().isBlank()) n.removeChild(c);
            else stripBlankText(c);
            c = next;
        }
    }

    /**
     * First direct child with that tag, or null.
     */
    static Element child(Element e, String tag) { for (Element c : children(e)) if (c.getTagName().equals(tag)) return c; return null; }

    /**
     * Element children only, copied in document order into a new list.
     */
    static List<Element> children(Element e) {
        List<Element> l = new ArrayList<>();
        for (Node c = e.getFirstChild(); c != null; c = c.getNextSibling()) if (c instanceof Element) l.add((Element) c);
        return l;
    }

    static List<Path> readList(String file) throws IOException {
        List<Path> l = new ArrayList<>();
        // A missing key or file gives an empty list, which makes testAars optional.
        if (file == null || !Files.exists(Paths.get(file))) return l;
        // Entries split on the platform path separator or on line breaks, so "a.aar:b.aar" on Unix
        // gives two paths.
        for (String s : split(Files.readString(Paths.get(file)), File.pathSeparator + "|\\R")) l.add(Paths.get(s.trim()));
        return l;
    }

    static List<String> split(String s, String regex) {
        List<String> l = new ArrayList<>();
        // Outer whitespace is trimmed and blank pieces are dropped, so "" gives an empty list.
        for (String x : s.trim().split(regex)) if (!x.isBlank()) l.add(x.trim());
        return l;
    }

    /**
     * "foo-1.0.aar" gives "foo-1.0"; other names are returned whole.
     */
    static String stem(Path aar) { String f = aar.getFileName().toString(); return f.endsWith(".aar") ? f.substring(0, f.length() - 4) : f; }

    static boolean hasFiles(Path dir) throws IOException {
        if (!Files.isDirectory(dir)) return false;
        // True only when a regular file exists somewhere below; empty folders don't count.
        try (var s = Files.walk(dir)) { return s.anyMatch(Files::isRegularFile); }
    }

    static void copyTree(Path from, Path to) throws IOException {
        // A missing source is a no-op.
        if (!Files.isDirectory(from)) return;
        try (var s = Files.walk(from)) {
            for (Path f : (Iterable<Path>) s::iterator) {
                // walk yields a folder before its contents, so each target folder exists before
                // its files are copied; existing files are replaced.
                Path d = to.resolve(from.relativize(f).toString());
                if (Files.isDirectory(f)) Files.createDirectories(d);
                else Files.copy(f, d, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (var s = Files.walk(dir)) {
            List<Path> all = new ArrayList<>();
            s.forEach(all::add);
            // Reversed walk order deletes children before the folders that hold them.
            Collections.reverse(all);
            for (Path p : all) Files.delete(p);
        }
    }
}
