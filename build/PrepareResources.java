// Build step, run by maven-antrun-plugin in generate-sources (JDK only, single-file source).
// Unpacks the AARs that maven-dependency-plugin copied (classes into target/classes, test-only
// AARs into target/test-classes), rewrites their res/ so that Debian's aapt 1 accepts it, runs
// aapt once over the app's and the libraries' resources, writes one R class per library package
// with the final ids, and writes Robolectric's test_config.properties.
// Arguments: project dir, build dir, framework-res.apk.

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

public class PrepareResources {
    /**
     * Finds an API-level qualifier in a res folder name: "values-v31" gives 31 and
     * "drawable-v30-night" gives 30.
     */
    static final Pattern NEW_API = Pattern.compile("-v(\\d+)(-|$)");
    static final Pattern MACRO = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>");
    static final Pattern PACKAGE = Pattern.compile("package=\"([^\"]+)\"");

    /** An AAR's resources once unpacked: its package, res folder and R.txt lines. */
    record Library(String pkg, Path res, List<String> symbols) {}

    public static void main(String[] args) throws Exception {
        Path project = Paths.get(args[0]), target = Paths.get(args[1]);
        String frameworkRes = args[2];
        Path classes = target.resolve("classes"), testClasses = target.resolve("test-classes");
        Path resRoot = target.resolve("aar-res"), gen = target.resolve("generated-sources");
        // Both output trees are rebuilt from scratch, so resources or R classes of an AAR dropped
        // since the last run do not linger; target/classes is not cleared.
        deleteTree(resRoot);
        deleteTree(gen.resolve("r-libs"));

        // Sorted AAR names; this order decides which AAR wins when two define the same macro, and
        // it sets the order of the library -S folders.
        Set<String> mainAars = list(target.resolve("aars/main"));
        // Macros from every main AAR must be known before any file is rewritten, since one AAR may
        // use a macro another defines; that is why the writes happen in the second loop below.
        Map<String, String> macros = new TreeMap<>();
        Map<String, Map<String, byte[]>> resources = new LinkedHashMap<>();
        List<Library> libraries = new ArrayList<>();
        for (String name : mainAars) {
            Map<String, byte[]> res = new TreeMap<>();
            String pkg = unpack(target.resolve("aars/main").resolve(name), classes, res);
            List<String> symbols = new ArrayList<>();
            // The AAR is opened a second time for R.txt; without one the library keeps an empty
            // symbol list and its R class gets no fields.
            try (ZipFile zip = new ZipFile(target.resolve("aars/main").resolve(name).toFile())) {
                ZipEntry rTxt = zip.getEntry("R.txt");
                if (rTxt != null) {
                    symbols = new String(zip.getInputStream(rTxt).readAllBytes(), StandardCharsets.UTF_8).lines().toList();
                }
            }
            for (byte[] body : res.values()) {
                Matcher m = MACRO.matcher(new String(body, StandardCharsets.UTF_8));
                while (m.find()) {
                    macros.put(m.group(1), m.group(2).trim());
                }
            }
            resources.put(name, res);
            // The res path points where the second loop writes, and it does not exist when no res
            // entry was kept; the -S loop checks for that.
            libraries.add(new Library(pkg, resRoot.resolve(name).resolve("res"), symbols));
        }
        for (String name : list(target.resolve("aars/test"))) {
            // An AAR found in both folders is skipped, because its classes already went into
            // target/classes; passing null means its resources are not collected.
            if (!mainAars.contains(name)) {
                unpack(target.resolve("aars/test").resolve(name), testClasses, null);
            }
        }
        for (String name : mainAars) {
            for (Map.Entry<String, byte[]> e : resources.get(name).entrySet()) {
                // For example, entry res/values/values.xml of foo.aar lands at
                // aar-res/foo.aar/res/values/values.xml, inside that Library's res folder.
                Path out = resRoot.resolve(name).resolve(e.getKey());
                Files.createDirectories(out.getParent());
                Files.write(out, rewrite(e.getKey(), e.getValue(), macros));
            }
        }

        Path rTxtDir = target.resolve("r-txt");
        Files.createDirectories(rTxtDir);
        Files.createDirectories(gen.resolve("r-app"));
        // -m creates package folders for R.java under -J, --auto-add-overlay lets the library
        // folders add resources the app lacks, and the text symbols go to r-txt/R.txt, which is
        // read below. The app's res comes first, so it wins over a library resource of the same
        // name.
        List<String> aapt = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", project.resolve("src/main/AndroidManifest.xml").toString(), "-I", frameworkRes,
                "-J", gen.resolve("r-app").toString(), "-F", target.resolve("resources.ap_").toString(),
                "--output-text-symbols", rTxtDir.toString(), "-S", project.resolve("src/main/res").toString()));
        for (Library lib : libraries) {
            if (Files.isDirectory(lib.res())) {
                aapt.add("-S");
                aapt.add(lib.res().toString());
            }
        }
        if (Files.isDirectory(project.resolve("src/main/assets"))) {
            aapt.add("-A");
            aapt.add(project.resolve("src/main/assets").toString());
        }
        Process p = new ProcessBuilder(aapt).inheritIO().start();
        if (p.waitFor() != 0) {
            throw new IllegalStateException("aapt failed");
        }

        writeLibraryRs(rTxtDir.resolve("R.txt"), libraries, gen.resolve("r-libs"), "com.valtavo.bee");

        // Names the manifest, the resource package aapt just built and the app package, written
        // under target/test-classes where test runs look for it.
        Path config = testClasses.resolve("com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "android_merged_manifest=" + project.resolve("src/main/AndroidManifest.xml")
                + "\nandroid_resource_apk=" + target.resolve("resources.ap_")
                + "\nandroid_custom_package=com.valtavo.bee\n");
    }

    /** Copies classes.jar and libs/*.jar into classesDir, collects res/ entries; returns the package. */
    static String unpack(Path aar, Path classesDir, Map<String, byte[]> res) throws IOException {
        String pkg = null;
        try (ZipFile zip = new ZipFile(aar.toFile())) {
            for (ZipEntry e : zip.stream().toList()) {
                String n = e.getName();
                if (e.isDirectory()) {
                    continue;
                }
                // Every jar is extracted into the same folder, so a class present in two jars
                // keeps the copy extracted last.
                if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                    extractJar(zip.getInputStream(e), classesDir);
                } else if (n.startsWith("res/") && res != null) {
                    // Takes the folder segment: "res/values-v31/values.xml" gives "values-v31".
                    String folder = n.substring(4, n.indexOf('/', 4));
                    Matcher m = NEW_API.matcher(folder);
                    // Skips folders for API 30 and up, such as values-v31; values-v21 and folders
                    // without a -v qualifier are kept.
                    if (!(m.find() && Integer.parseInt(m.group(1)) >= 30)) {
                        res.put(n, zip.getInputStream(e).readAllBytes());
                    }
                } else if (n.equals("AndroidManifest.xml")) {
                    Matcher m = PACKAGE.matcher(new String(zip.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8));
                    pkg = m.find() ? m.group(1) : null;
                }
            }
        }
        return pkg;
    }

    static void extractJar(InputStream in, Path dir) throws IOException {
        ZipInputStream jar = new ZipInputStream(in);
        for (ZipEntry e; (e = jar.getNextEntry()) != null; ) {
            // Jar manifests are skipped so copies from different jars do not overwrite one another
            // in the classes folder.
            if (e.isDirectory() || e.getName().equals("META-INF/MANIFEST.MF")) {
                continue;
            }
            Path out = dir.resolve(e.getName());
            Files.createDirectories(out.getParent());
            // readAllBytes stops at the end of the current entry, because ZipInputStream reports
            // end of stream there.
            Files.write(out, jar.readAllBytes());
        }
    }

    /** The rewrites that make today's AAR resources acceptable to aapt 1 (API 29 framework). */
    static byte[] rewrite(String name, byte[] body, Map<String, String> macros) {
        if (!name.endsWith(".xml")) {
            return body;
        }
        String s = new String(body, StandardCharsets.UTF_8);
        // A reference is replaced only when followed directly by < or ", so @macro/a leaves
        // @macro/ab alone; for example, text="@macro/m" with m defined as @string/x becomes
        // text="@string/x".
        for (Map.Entry<String, String> m : macros.entrySet()) {
            s = s.replace("@macro/" + m.getKey() + "<", m.getValue() + "<").replace("@macro/" + m.getKey() + "\"", m.getValue() + "\"");
        }
        if (name.startsWith("res/values")) {
            s = MACRO.matcher(s).replaceAll("");
            // Only the self-closing form <id name="x"/> is turned into an id item.
            s = s.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
            // For example, <dimen name="w">50%</dimen> becomes a fraction item holding 50%.
            s = s.replaceAll("<dimen name=\"([^\"]+)\">([0-9.]+%)</dimen>", "<item type=\"dimen\" format=\"fraction\" name=\"$1\">$2</item>");
            // Swaps the framework attr reference for a local float attr named android_lStar; only
            // this exact spelling is matched.
            s = s.replace("<attr name=\"android:lStar\"/>", "<attr name=\"android_lStar\" format=\"float\"/>");
            s = rewriteStyleables(s);
        } else {
            // Layouts and other non-values XML get @+id/, so an id that is referenced but declared
            // nowhere else gets created.
            s = s.replace("=\"@id/", "=\"@+id/");
        }
        return s.getBytes(StandardCharsets.UTF_8);
    }

    /** In each declare-styleable: no format= on android: attrs, and each attr once. */
    static String rewriteStyleables(String s) {
        // (?s) lets a block span lines, and the lazy .*? ends each block at its own closing tag.
        Matcher m = Pattern.compile("(?s)<declare-styleable[^>]*>.*?</declare-styleable>").matcher(s);
        StringBuilder out = new StringBuilder();
        while (m.find()) {
            // Names are tracked per block, so the same attr in two styleables is kept in both.
            Set<String> seen = new LinkedHashSet<>();
            // An attr is either self-closing or runs to the first </attr>, taking its enum or flag
            // children with it.
            Matcher a = Pattern.compile("(?s)<attr\\s[^>]*?name=\"([^\"]+)\"[^>]*?(/>|>.*?</attr>)").matcher(m.group());
            StringBuilder block = new StringBuilder();
            while (a.find()) {
                String attr = a.group();
                // A repeated name is dropped with its whole body; the first occurrence stays.
                if (!seen.add(a.group(1))) {
                    attr = "";
                } else if (a.group(1).startsWith("android:")) {
                    // For example, <attr name="android:textSize" format="dimension"/> becomes
                    // <attr name="android:textSize"/>, and any children are dropped too.
                    attr = "<attr name=\"" + a.group(1) + "\"/>";
                }
                // quoteReplacement keeps $ or \ in the text from being read as group references.
                a.appendReplacement(block, Matcher.quoteReplacement(attr));
            }
            a.appendTail(block);
            m.appendReplacement(out, Matcher.quoteReplacement(block.toString()));
        }
        m.appendTail(out);
        return out.toString();
    }

    /** One R class per library package: the library's own symbols with the ids aapt gave them. */
    static void writeLibraryRs(Path rTxt, List<Library> libraries, Path dir, String appPackage) throws IOException {
        // R.txt lines look like "int string title 0x7f0b0001" or "int[] styleable Foo {
        // 0x7f010001,0x7f010002 }"; the split limit of 4 keeps an array value whole. Lines are
        // keyed by class and name.
        Map<String, String> lines = new LinkedHashMap<>();
        for (String line : Files.readAllLines(rTxt)) {
            String[] f = line.split(" ", 4);
            lines.put(f[1] + " " + f[2], line);
        }
        // The TreeMap yields packages in name order, and AARs that share a package merge into one
        // set.
        Map<String, Set<String>> byPackage = new TreeMap<>();
        for (Library lib : libraries) {
            // The app's own package is skipped because aapt already wrote its R under -J.
            if (lib.pkg() != null && !lib.pkg().equals(appPackage)) {
                Set<String> keys = byPackage.computeIfAbsent(lib.pkg(), k -> new LinkedHashSet<>());
                for (String line : lib.symbols()) {
                    String[] f = line.split(" ", 4);
                    if (f.length == 4) {
                        keys.add(f[1] + " " + f[2]);
                    }
                }
            }
        }
        for (Map.Entry<String, Set<String>> e : byPackage.entrySet()) {
            Map<String, StringBuilder> types = new TreeMap<>();
            for (String key : e.getValue()) {
                // A symbol aapt did not keep, such as one defined only in the v30+ folders that
                // unpack dropped, gets no field.
                String line = lines.get(key);
                if (line == null) {
                    continue;
                }
                String[] f = line.split(" ", 4);
                // Array values are rebuilt as a Java initializer, so "{0x1,0x2}" becomes "{
                // 0x1,0x2 }"; other values are used as written.
                String value = f[0].equals("int[]") ? "{ " + f[3].replaceAll("[{}]", "").trim() + " }" : f[3];
                types.computeIfAbsent(f[1], k -> new StringBuilder())
                        .append("    public static final ").append(f[0]).append(' ').append(f[2]).append(" = ").append(value).append(";\n");
            }
            StringBuilder java = new StringBuilder("package " + e.getKey() + ";\n\npublic final class R {\n");
            for (Map.Entry<String, StringBuilder> t : types.entrySet()) {
                java.append("  public static final class ").append(t.getKey()).append(" {\n").append(t.getValue()).append("  }\n");
            }
            // For example, package androidx.core goes to r-libs/androidx/core/R.java.
            Path out = dir.resolve(e.getKey().replace('.', '/')).resolve("R.java");
            Files.createDirectories(out.getParent());
            Files.writeString(out, java.append("}\n"));
        }
    }

    static Set<String> list(Path dir) throws IOException {
        if (!Files.isDirectory(dir)) {
            return new LinkedHashSet<>();
        }
        try (Stream<Path> s = Files.list(dir)) {
            return s.map(p -> p.getFileName().toString()).filter(n -> n.endsWith(".aar")).sorted()
                    .collect(Collectors.toCollection(LinkedHashSet::new));
        }
    }

    static void deleteTree(Path dir) throws IOException {
        if (Files.exists(dir)) {
            try (Stream<Path> s = Files.walk(dir)) {
                // Reverse order puts a/b before a, so children are deleted before their folder.
                for (Path p : s.sorted((x, y) -> y.compareTo(x)).toList()) {
                    Files.delete(p);
                }
            }
        }
    }
}
