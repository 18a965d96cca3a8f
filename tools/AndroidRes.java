/*
 * Drives aapt v1 and plain file work to turn the app's res and its AARs into classes, a resource
 * package and R sources for a Maven build. main runs every step in a fixed order: it fills the
 * shared opt map and sets work before any helper runs, since the helpers read both. The res copies
 * must exist before androidStub scans them, and aapt must have written work/R.txt before
 * libraryRClasses reads it. A run either returns early on a matching stamp or wipes work and both
 * R trees and redoes everything, writing the stamp last.
 */
import java.io.*;
import java.lang.reflect.Field;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Android resources for a plain Maven build, run by exec@aapt in pom.xml (phase generate-sources).
 *
 * 1. Unzips classes.jar and libs/*.jar of every AAR into --classes (test AARs into --test-classes).
 * 2. Copies the app's res/ and each AAR's res/ to --work/res, rewriting the aapt2-only forms that
 *    Debian's aapt (v1) refuses (see rewrite()); res/navigation becomes res/xml plus a navigation alias.
 * 3. Builds a stub "android" package for framework names newer than framework-res.apk (API 29),
 *    with the real ids read from android.R$type in the android-all jar, passed as an extra -I.
 * 4. Runs aapt: app R class into --r, resources into --apk, R.txt into --work.
 * 5. Writes one R class per AAR package into --r-libs, with that AAR's R.txt symbols and the final ids.
 * Skips everything when no input changed since the last run.
 */
public class AndroidRes {
    /**
     * Every --key=value argument by key; stamp includes its sorted content, so changing any option
     * forces a full rebuild.
     */
    static Map<String, String> opt = new HashMap<>();
    /**
     * Scratch tree for res copies, unzipped AARs, the stub package, R.txt and the stamp; a full
     * run deletes and recreates it.
     */
    static Path work;

    public static void main(String[] args) throws Exception {
        for (String a : args) {
            // Splits at the first '=', so a value may hold more '=' signs, and substring(2, …)
            // drops the two leading dashes: --res=src/main/res gives key res. An argument without
            // '=' makes eq -1 and substring throws.
            int eq = a.indexOf('=');
            opt.put(a.substring(2, eq), a.substring(eq + 1));
        }
        work = Path.of(opt.get("work"));
        // Every option read with opt.get must be given, since a missing key gives null and Path.of
        // throws; a missing AAR folder only gives an empty list.
        List<Path> aars = list(Path.of(opt.get("aar")), ".aar");
        List<Path> testAars = list(Path.of(opt.get("test-aar")), ".aar");
        Path appRes = Path.of(opt.get("res")), assets = Path.of(opt.get("assets"));
        Path apk = Path.of(opt.get("apk")), rApp = Path.of(opt.get("r")), rLibs = Path.of(opt.get("r-libs"));

        String stamp = stamp(aars, testAars, appRes, assets);
        Path stampFile = work.resolve("stamp");
        // Skips only when the outputs exist and the stored stamp equals the fresh one.
        if (Files.exists(apk) && Files.isDirectory(rApp) && Files.exists(Path.of(opt.get("classes")))
                && Files.exists(stampFile) && Files.readString(stampFile).equals(stamp)) {
            System.out.println("AndroidRes: up to date");
            return;
        }
        // Starting from empty work and R trees leaves nothing behind from an AAR removed since the
        // last run; --classes is not deleted, and unzip overwrites into it.
        deleteTree(work);
        deleteTree(rApp);
        deleteTree(rLibs);
        Files.createDirectories(work);

        // 1. classes, 2. res copies
        List<Path> resDirs = new ArrayList<>();
        List<Path> aarDirs = new ArrayList<>();  // unzipped AARs
        // The app copy is first in resDirs and so first among aapt's -S folders.
        Path appCopy = work.resolve("res/_app");
        if (Files.isDirectory(appRes)) {
            copyRes(appRes, appCopy);
            resDirs.add(appCopy);
        }
        for (Path aar : aars) {
            // Folder name is the AAR file name without extension, e.g. lib-1.2.aar goes to
            // aar/lib-1.2.
            Path dir = work.resolve("aar").resolve(baseName(aar));
            unzip(aar, dir);
            unpackClasses(dir, Path.of(opt.get("classes")));
            Path copy = work.resolve("res").resolve(baseName(aar));
            if (Files.isDirectory(dir.resolve("res"))) {
                copyRes(dir.resolve("res"), copy);
                resDirs.add(copy);
            }
            // Kept even without res/, since libraryRClasses still reads the AAR's R.txt.
            aarDirs.add(dir);
        }
        // Test AARs give only classes: their res takes no part in aapt, the stub scan or the
        // library R classes.
        for (Path aar : testAars) {
            Path dir = work.resolve("aar-test").resolve(baseName(aar));
            unzip(aar, dir);
            unpackClasses(dir, Path.of(opt.get("test-classes")));
        }

        // 3. stub android package
        Path stub = androidStub(resDirs);

        // 4. aapt
        Files.createDirectories(rApp);
        Files.createDirectories(apk.getParent());
        // -f overwrites outputs, -m puts R.java under package folders in -J, --auto-add-overlay
        // accepts resources found only in later -S folders, --no-version-vectors skips versioned
        // copies of vector XML.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--no-version-vectors", "-M", opt.get("manifest")));
        // The stub goes first: aapt reads an attr's definition (format) only from the first package with
        // that id's type, so with framework-res first android:lStar="…" would be dropped from XML files.
        if (stub != null) cmd.addAll(List.of("-I", stub.toString()));
        cmd.addAll(List.of("-I", opt.get("framework")));
        // aapt v1 takes the first match left to right, so an app resource wins over an AAR's
        // resource of the same name.
        for (Path d : resDirs) cmd.addAll(List.of("-S", d.toString()));
        if (Files.isDirectory(assets)) cmd.addAll(List.of("-A", assets.toString()));
        // R.txt lands in work, where libraryRClasses reads it.
        cmd.addAll(List.of("--custom-package", opt.get("package"), "-J", rApp.toString(), "-F", apk.toString(),
                "--output-text-symbols", work.toString()));
        aapt(cmd);

        // 5. library R classes
        libraryRClasses(aarDirs, work.resolve("R.txt"), rLibs);
        // Written last, only after every step succeeded; an exception earlier leaves no stamp,
        // since deleteTree(work) removed it, so the next run rebuilds.
        Files.writeString(stampFile, stamp);
    }

    // ---------------------------------------------------------------- res rewrites

    static final Pattern ID = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*(/>|>\\s*</id>)");
    /**
     * Matches an <attr> tag naming an android: attribute, e.g. <attr name="android:lStar"
     * format="float"/>; rewrite strips its format attribute.
     */
    static final Pattern ANDROID_ATTR = Pattern.compile("<attr\\s[^>]*name=\"android:[^>]*>");
    /**
     * A dimen ending in %, e.g. <dimen name="w">50%</dimen>, becomes <item type="dimen"
     * format="fraction" name="w">50%</item>.
     */
    static final Pattern PERCENT_DIMEN = Pattern.compile("<dimen\\s+name=\"([^\"]+)\"\\s*>([^<]*%)</dimen>");
    static final Pattern ID_REF = Pattern.compile("\"@id/");

    /** Copies a res/ tree, rewriting XML for aapt v1; res/navigation* goes to res/xml* with aliases. */
    static void copyRes(Path from, Path to) throws IOException {
        List<String> navAliases = new ArrayList<>();
        for (Path f : walk(from)) {
            Path rel = from.relativize(f);
            // First path part is the resource folder, e.g. values-v21; a file directly under res/
            // gets "", so it is neither values nor navigation.
            String dir = rel.getNameCount() > 1 ? rel.getName(0).toString() : "";
            Path target = to.resolve(rel);
            // Example: navigation-land/main.xml goes to xml-land/main.xml and adds an item of type
            // navigation named main pointing at @xml/main.
            if (dir.startsWith("navigation")) {
                String xmlDir = "xml" + dir.substring("navigation".length());
                target = to.resolve(xmlDir).resolve(rel.subpath(1, rel.getNameCount()));
                String name = f.getFileName().toString().replaceFirst("\\.xml$", "");
                navAliases.add("  <item type=\"navigation\" name=\"" + name + "\">@xml/" + name + "</item>");
            }
            Files.createDirectories(target.getParent());
            if (f.toString().endsWith(".xml")) {
                // The values test uses the original folder, so qualified folders like values-night
                // get the values rewrites, while navigation files get the @id/ one.
                Files.writeString(target, rewrite(Files.readString(f), dir.startsWith("values")));
            } else {
                Files.copy(f, target, StandardCopyOption.REPLACE_EXISTING);
            }
        }
        // The TreeSet sorts and merges duplicates, so main.xml in both navigation and
        // navigation-land gives a single alias.
        if (!navAliases.isEmpty()) {
            Path values = to.resolve("values/navigation_aliases.xml");
            Files.createDirectories(values.getParent());
            Files.writeString(values, "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n"
                    + String.join("\n", new TreeSet<>(navAliases)) + "\n</resources>\n");
        }
    }

    /** The aapt2-only forms met in this version set, rewritten to what aapt v1 accepts. */
    static String rewrite(String xml, boolean values) {
        if (values) {
            // Example: <id name="a"/> or <id name="a"></id> becomes <item type="id" name="a"/>; an
            // <id> with any other attribute stays as is.
            xml = ID.matcher(xml).replaceAll("<item type=\"id\" name=\"$1\"/>");
            // The lambda form needs quoteReplacement because the matched tag text becomes the
            // replacement, where $ and \ would be special.
            xml = ANDROID_ATTR.matcher(xml).replaceAll(m -> Matcher.quoteReplacement(
                    m.group().replaceFirst("\\s+format=\"[^\"]*\"", "")));
            xml = PERCENT_DIMEN.matcher(xml).replaceAll("<item type=\"dimen\" format=\"fraction\" name=\"$1\">$2</item>");
        } else {
            // Non-values XML: e.g. android:layout_below="@id/a" becomes "@+id/a".
            xml = ID_REF.matcher(xml).replaceAll("\"@+id/");
        }
        return xml;
    }

    // ---------------------------------------------------------------- stub android package

    static final Pattern ANDROID_REF = Pattern.compile(
            "@android:([a-z]+)/([\\w.]+)"                     // @android:color/system_accent1_0
            + "|\\?android:(?:attr/)?([\\w.]+)"               // ?android:attr/x, ?android:x
            + "|\\sandroid:(\\w+)\\s*=\\s*\""                // android:x="..." (attribute in a tag)
            + "|name=\"android:(\\w+)\"");                    // <item name="android:x">, <attr name="android:x"/>

    /**
     * DOTALL lets a comment span lines, and the lazy .*? stops at the first -->, so text between
     * two comments survives.
     */
    static final Pattern COMMENT = Pattern.compile("<!--.*?-->", Pattern.DOTALL);

    /**
     * Collects the framework names the res copies use that framework-res.apk lacks, and builds an
     * "android" package defining them under their real ids (android.R$type in the android-all jar).
     */
    static Path androidStub(List<Path> resDirs) throws Exception {
        // Framework names as type/name, e.g. color/system_accent1_0 or attr/lStar, sorted and
        // deduplicated.
        Set<String> used = new TreeSet<>();
        for (Path d : resDirs) {
            for (Path f : walk(d)) {
                if (!f.toString().endsWith(".xml")) continue;
                // Comments are removed first so names mentioned only in them get no stub.
                Matcher m = ANDROID_REF.matcher(COMMENT.matcher(Files.readString(f)).replaceAll(""));
                while (m.find()) {
                    // Groups 1 and 2 come from @android:type/name; otherwise exactly one of groups
                    // 3 to 5 holds an attribute name, e.g. android:lStar="0.5" gives attr/lStar.
                    if (m.group(1) != null) used.add(m.group(1) + "/" + m.group(2));
                    else used.add("attr/" + (m.group(3) != null ? m.group(3) : m.group(4) != null ? m.group(4) : m.group(5)));
                }
            }
        }
        Set<String> framework = new HashSet<>();
        // Group 1 takes the same type/name form as used. run ignores the exit status, so if the
        // dump fails framework stays empty and every used name is looked up in android.R.
        Matcher spec = Pattern.compile("spec resource 0x\\w+ android:(\\w+/[\\w.]+):")
                .matcher(run(List.of("aapt", "dump", "resources", opt.get("framework"))));
        while (spec.find()) framework.add(spec.group(1));

        Map<String, Integer> missing = new TreeMap<>();
        // The parent is the platform loader, so android.R comes from the android-all jar and not
        // from this tool's classpath; the loader is closed after the loop.
        try (URLClassLoader jar = new URLClassLoader(new URL[]{Path.of(opt.get("android-jar")).toUri().toURL()},
                ClassLoader.getPlatformClassLoader())) {
            for (String u : used) {
                if (framework.contains(u)) continue;
                String type = u.substring(0, u.indexOf('/')), name = u.substring(u.indexOf('/') + 1);
                try {
                    // Nested classes are android.R$attr, android.R$color and so on, and R fields
                    // use _ for a dot: style/Theme.Material reads field Theme_Material;
                    // getInt(null) reads the static id.
                    Field f = jar.loadClass("android.R$" + type).getField(name.replace('.', '_'));
                    missing.put(u, f.getInt(null));
                } catch (ReflectiveOperationException e) {
                    System.out.println("AndroidRes: android:" + u + " is in neither framework-res.apk nor android.R");
                }
            }
        }
        // Nothing to stub: main then passes framework-res.apk as the only -I.
        if (missing.isEmpty()) return null;
        System.out.println("AndroidRes: stub android package for " + missing.size() + " names newer than "
                + "framework-res.apk, e.g. " + missing.keySet().stream().limit(3).collect(Collectors.joining(", ")));

        Path dir = work.resolve("android-stub");
        Files.createDirectories(dir.resolve("res/values"));
        Files.writeString(dir.resolve("AndroidManifest.xml"),
                "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"android\"/>\n");
        StringBuilder values = new StringBuilder("<resources>\n"), pub = new StringBuilder("<resources>\n");
        for (var e : missing.entrySet()) {
            String type = e.getKey().substring(0, e.getKey().indexOf('/')), name = e.getKey().substring(type.length() + 1);
            // Values are placeholders by type: only each name and its pinned id matter, since the
            // stub is linked against with -I and not packaged.
            values.append("  ").append(switch (type) {
                case "attr" -> "<attr name=\"" + name + "\"/>";
                case "color", "drawable" -> "<item type=\"" + type + "\" name=\"" + name + "\">#00000000</item>";
                case "dimen" -> "<dimen name=\"" + name + "\">0dp</dimen>";
                case "integer" -> "<integer name=\"" + name + "\">0</integer>";
                case "bool" -> "<bool name=\"" + name + "\">false</bool>";
                case "style" -> "<style name=\"" + name + "\" parent=\"\"/>";
                case "id" -> "<item type=\"id\" name=\"" + name + "\"/>";
                default -> "<item type=\"" + type + "\" name=\"" + name + "\" format=\"string\"></item>";
            }).append('\n');
            // public.xml pins each name to its android.R id; %08x pads to eight hex digits, so
            // 16842752 prints as 0x01010000.
            pub.append(String.format("  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>%n", type, name, e.getValue()));
        }
        Files.writeString(dir.resolve("res/values/values.xml"), values + "</resources>\n");
        Files.writeString(dir.resolve("res/values/public.xml"), pub + "</resources>\n");
        Path stubApk = work.resolve("android-stub.apk");
        // -x makes aapt assign ids in package 0x01, the framework space the pinned ids use.
        aapt(List.of("aapt", "package", "-f", "-x", "-M", dir.resolve("AndroidManifest.xml").toString(),
                "-S", dir.resolve("res").toString(), "-F", stubApk.toString()));
        return stubApk;
    }

    // ---------------------------------------------------------------- library R classes

    /** For each AAR with a non-empty R.txt: R.java in its manifest package, its symbols, aapt's final ids. */
    static void libraryRClasses(List<Path> aarDirs, Path finalRTxt, Path out) throws IOException {
        Map<String, String[]> fin = new HashMap<>();  // "type name" -> {"int" or "int[]", value}
        for (String line : Files.readAllLines(finalRTxt)) {
            // A line is kind, type, name, value; the limit of 4 keeps an int[] value with spaces
            // whole, e.g. "int[] styleable Foo { 0x7f010000, 0x7f010001 }" maps "styleable Foo" to
            // {"int[]", "{ 0x7f010000, 0x7f010001 }"}. Shorter lines are skipped.
            String[] p = line.split(" ", 4);
            if (p.length == 4) fin.put(p[1] + " " + p[2], new String[]{p[0], p[3]});
        }
        Map<String, Map<String, Set<String>>> byPackage = new TreeMap<>();  // package -> type -> names
        for (Path aar : aarDirs) {
            Path manifest = aar.resolve("AndroidManifest.xml"), rTxt = aar.resolve("R.txt");
            if (!Files.exists(rTxt) || !Files.exists(manifest)) continue;
            // Takes the first package="…" in the manifest.
            Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
            // The app's own package is skipped, as aapt already wrote its R into --r.
            if (!m.find() || m.group(1).equals(opt.get("package"))) continue;
            for (String line : Files.readAllLines(rTxt)) {
                String[] p = line.split(" ", 4);
                // Only type and name come from the AAR's R.txt, and the values always come from
                // the final table; AARs sharing a package merge into one class and repeated names
                // collapse.
                if (p.length == 4) byPackage.computeIfAbsent(m.group(1), k -> new TreeMap<>())
                        .computeIfAbsent(p[1], k -> new TreeSet<>()).add(p[2]);
            }
        }
        int skipped = 0;
        for (var pkg : byPackage.entrySet()) {
            StringBuilder java = new StringBuilder("package " + pkg.getKey() + ";\n\npublic final class R {\n");
            for (var type : pkg.getValue().entrySet()) {
                java.append("  public static final class ").append(type.getKey()).append(" {\n");
                for (String name : type.getValue()) {
                    String[] v = fin.get(type.getKey() + " " + name);
                    // A name aapt did not emit is left out and counted in the report below.
                    if (v == null) { skipped++; continue; }
                    java.append("    public static final " + v[0] + " " + name + " = " + v[1] + ";\n");
                }
                java.append("  }\n");
            }
            // E.g. package com.example.lib gives com/example/lib/R.java under --r-libs.
            Path file = out.resolve(pkg.getKey().replace('.', '/')).resolve("R.java");
            Files.createDirectories(file.getParent());
            Files.writeString(file, java.append("}\n"));
        }
        System.out.println("AndroidRes: R classes for " + byPackage.size() + " library packages ("
                + skipped + " symbols absent from the table skipped)");
    }

    // ---------------------------------------------------------------- helpers

    static final Pattern HARMLESS = Pattern.compile(
            ".*(ResTable_typeSpec entry count inconsistent|beyond type entryCount).*\\R?");

    /**
     * Merges stderr into stdout and reads all output before waitFor, so the process cannot block
     * on a full pipe; a non-zero exit throws with the whole command.
     */
    static void aapt(List<String> cmd) throws Exception {
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // Drops whole lines with those two messages, including their line break, and echoes the
        // rest.
        System.out.print(HARMLESS.matcher(out).replaceAll(""));
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed: " + String.join(" ", cmd));
    }

    /**
     * Like aapt, but returns the output and ignores the exit status.
     */
    static String run(List<String> cmd) throws Exception {
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        p.waitFor();
        return out;
    }

    static void unpackClasses(Path aarDir, Path classes) throws IOException {
        List<Path> jars = new ArrayList<>(List.of(aarDir.resolve("classes.jar")));
        jars.addAll(list(aarDir.resolve("libs"), ".jar"));
        for (Path jar : jars) if (Files.exists(jar)) unzip(jar, classes);
    }

    static void unzip(Path zip, Path to) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                // A normalized entry path outside to, such as ../x, aborts the unzip with
                // IOException.
                Path target = to.resolve(e.getName()).normalize();
                if (!target.startsWith(to)) throw new IOException("bad entry " + e.getName() + " in " + zip);
                if (e.isDirectory()) {
                    Files.createDirectories(target);
                } else {
                    Files.createDirectories(target.getParent());
                    // Copies only the current entry, since the stream ends at the entry's end.
                    Files.copy(in, target, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    /** Names, sizes and times of every input: equal stamps mean nothing to do. */
    static String stamp(List<Path> aars, List<Path> testAars, Path res, Path assets) throws IOException {
        List<Path> inputs = new ArrayList<>(aars);
        inputs.addAll(testAars);
        inputs.add(Path.of(opt.get("manifest")));
        // Resolved against the working directory; where absent it adds nothing to the stamp.
        inputs.add(Path.of("tools/AndroidRes.java"));
        inputs.addAll(walk(res));
        inputs.addAll(walk(assets));
        // Options sorted by key, so the stamp does not depend on HashMap order.
        StringBuilder sb = new StringBuilder(new TreeMap<>(opt).toString()).append('\n');
        for (Path p : inputs) {
            // Compares size and modification time, not content; missing inputs are left out.
            if (Files.exists(p)) sb.append(p).append(' ').append(Files.size(p)).append(' ')
                    .append(Files.getLastModifiedTime(p).toMillis()).append('\n');
        }
        return sb.toString();
    }

    /**
     * Regular files only, sorted so the stamp and copies see a stable order; a missing folder
     * gives an empty list.
     */
    static List<Path> walk(Path dir) throws IOException {
        if (!Files.isDirectory(dir)) return List.of();
        try (Stream<Path> s = Files.walk(dir)) {
            return s.filter(Files::isRegularFile).sorted().collect(Collectors.toList());
        }
    }

    static List<Path> list(Path dir, String suffix) throws IOException {
        if (!Files.isDirectory(dir)) return List.of();
        try (Stream<Path> s = Files.list(dir)) {
            return s.filter(p -> p.toString().endsWith(suffix)).sorted().collect(Collectors.toList());
        }
    }

    static String baseName(Path p) {
        // Strips only the last extension: lib-1.2.aar gives lib-1.2, and a name without a dot
        // stays as is.
        return p.getFileName().toString().replaceFirst("\\.[^.]+$", "");
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            // Reverse order puts every child before its folder, so each folder is empty when
            // deleted.
            for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }
}
