// The build's AAR and resource helper, run by Maven as `java tools/AarTool.java <command> ...`
// (a JDK single-file program):
//   unpack <dir-with-*.aar> <out-dir>              unzips each AAR into <out-dir>/<name>/
//   merge-classes <unpacked-aars-dir> <classes-dir> extracts every classes.jar and libs/*.jar
//   aapt <manifest> <app-res-dir> <unpacked-aars-dir> <framework-res.apk> <stub-dir> <gen-dir> <out-apk> [<extra-package>...]
//        builds the "android" stub package, copies each library's res/ rewritten into aapt v1 syntax,
//        runs Debian's aapt for R.java and the resource APK, and writes one R per library package.
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

public class AarTool {
    /**
     * Picks the command from the first argument; any other name throws IllegalArgumentException,
     * which ends the java launcher with a non-zero exit so Maven sees the step fail.
     */
    public static void main(String[] args) throws Exception {
        switch (args[0]) {
            case "unpack" -> unpack(Path.of(args[1]), Path.of(args[2]));
            case "merge-classes" -> mergeClasses(Path.of(args[1]), Path.of(args[2]));
            case "aapt" -> aapt(args);
            default -> throw new IllegalArgumentException("unknown command " + args[0]);
        }
    }

    /**
     * Returns the entries of dir that match the glob, sorted by path, or an empty list when dir is
     * missing or is a plain file. The sort fixes the order in which AARs are handled, so when two
     * archives hold the same file, the alphabetically last one is what stays on disk.
     */
    static List<Path> list(Path dir, String glob) throws IOException {
        if (!Files.isDirectory(dir)) return List.of();
        try (DirectoryStream<Path> s = Files.newDirectoryStream(dir, glob)) {
            List<Path> out = new ArrayList<>();
            s.forEach(out::add);
            Collections.sort(out);
            return out;
        }
    }

    static void unzip(InputStream in, Path out, java.util.function.Predicate<String> skip) throws IOException {
        // Normalized once so every entry path can be compared against it; an entry such as "../x"
        // normalizes to a path outside root and aborts the whole extraction with IOException.
        Path root = out.toAbsolutePath().normalize();
        try (ZipInputStream zip = new ZipInputStream(in)) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                Path target = root.resolve(e.getName()).normalize();
                if (!target.startsWith(root)) throw new IOException("zip entry escapes its folder: " + e.getName());
                // The escape check runs before the skip test, so even an entry that would be
                // skipped still fails the extraction if its name leaves the folder.
                if (skip.test(e.getName())) continue;
                if (e.isDirectory()) {
                    Files.createDirectories(target);
                } else {
                    Files.createDirectories(target.getParent());
                    // Copies only the current entry, because ZipInputStream reports end of stream
                    // at the entry's end, and Files.copy leaves the stream open for the next
                    // getNextEntry. REPLACE_EXISTING lets a later archive overwrite a file an
                    // earlier one wrote.
                    Files.copy(zip, target, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }


    static void unpack(Path aars, Path out) throws IOException {
        for (Path aar : list(aars, "*.aar")) {
            String name = aar.getFileName().toString().replaceFirst("\\.aar$", "");
            Path dir = out.resolve(name), stamp = dir.resolve(".unpacked");
            // An AAR is skipped when its .unpacked stamp is at least as new as the archive;
            // replacing the AAR with a newer file makes the stamp older and starts a fresh unzip
            // into the same folder.
            if (Files.exists(stamp) && Files.getLastModifiedTime(stamp).compareTo(Files.getLastModifiedTime(aar)) >= 0) continue;
            try (InputStream in = Files.newInputStream(aar)) {
                unzip(in, dir, n -> false);
            }
            // Written only after unzip returns, so an extraction that throws leaves no stamp and
            // the next run tries it again.
            Files.writeString(stamp, "");
        }
    }

    static void mergeClasses(Path aars, Path classes) throws IOException {
        for (Path dir : list(aars, "*")) {
            List<Path> jars = new ArrayList<>(list(dir, "classes.jar"));
            jars.addAll(list(dir.resolve("libs"), "*.jar"));
            for (Path jar : jars) {
                try (InputStream in = Files.newInputStream(jar)) {
                    // Every jar's manifest is skipped so none lands in the merged classes; for any
                    // other entry present in two jars, the jar unzipped later wins.
                    unzip(in, classes, n -> n.equals("META-INF/MANIFEST.MF"));
                }
            }
        }
    }

    // ---- aapt ----

    static int run(List<String> cmd) throws IOException, InterruptedException {
        // Standard error is merged into standard output so one reader drains both; reading all
        // output before waitFor keeps aapt from blocking on a full pipe.
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        int noise = 0;
        try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
            for (String line; (line = r.readLine()) != null; ) {
                // Lines with either phrase are counted and kept back; all other output is echoed
                // as it arrives.
                if (line.contains("is beyond type entryCount") || line.contains("entry count inconsistent")) noise++;
                else System.out.println(line);
            }
        }
        // The exit code is returned unchecked; callers pass it to check.
        int rc = p.waitFor();
        if (noise > 0) System.out.println("aapt: " + noise + " lines of shared-package-id warnings left out");
        return rc;
    }

    static void aapt(String[] a) throws Exception {
        Path manifest = Path.of(a[1]), appRes = Path.of(a[2]), aars = Path.of(a[3]);
        String frameworkRes = a[4];
        Path stub = Path.of(a[5]), gen = Path.of(a[6]), apk = Path.of(a[7]);
        // The stub APK, R.txt and the rewritten library resources all go into the output APK's
        // folder, so the output path must include a folder.
        Path target = apk.getParent();
        Path stubApk = target.resolve("android-stub.apk");
        // The stub is packaged first because the main aapt call below includes it with -I, next to
        // the framework APK, to resolve references.
        check(run(List.of("aapt", "package", "-f", "-x", "-M", stub.resolve("AndroidManifest.xml").toString(),
                "-S", stub.resolve("res").toString(), "-F", stubApk.toString())), "android stub");

        Path libRes = target.resolve("aar-res");
        // With -m, aapt writes R.java into gen for the manifest package, and --output-text-symbols
        // writes R.txt into the target folder, which writeLibraryRs reads at the end.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--no-version-vectors", "--no-crunch", "-M", manifest.toString(), "-J", gen.toString(),
                "-F", apk.toString(), "--output-text-symbols", target.toString(),
                "-I", stubApk.toString(), "-I", frameworkRes));
        // Each extra package gets its own --extra-packages flag; with exactly eight arguments the
        // loop adds nothing.
        for (int i = 8; i < a.length; i++) cmd.addAll(List.of("--extra-packages", a[i]));
        if (Files.isDirectory(appRes)) cmd.addAll(List.of("-S", appRes.toString()));
        // Assets are looked for beside the app res folder, e.g. src/main/res gives
        // src/main/assets, and are added only if that folder exists.
        Path assets = appRes.resolveSibling("assets");
        if (Files.isDirectory(assets)) cmd.addAll(List.of("-A", assets.toString()));
        // Each AAR with a res folder is rewritten into aar-res/<folder name> and added as another
        // -S after the app's, in sorted order.
        for (Path dir : list(aars, "*")) {
            if (!Files.isDirectory(dir.resolve("res"))) continue;
            Path copy = libRes.resolve(dir.getFileName());
            rewriteRes(dir.resolve("res"), copy);
            cmd.addAll(List.of("-S", copy.toString()));
        }
        Files.createDirectories(gen);
        check(run(cmd), "aapt package");
        // These are the packages aapt itself writes an R for: the extra packages, plus the
        // manifest's package when its package attribute is found. writeLibraryRs skips them so its
        // own R does not replace aapt's.
        Set<String> own = new HashSet<>(Arrays.asList(a).subList(8, a.length));
        Matcher pm = PACKAGE.matcher(Files.readString(manifest));
        if (pm.find()) own.add(pm.group(1));
        writeLibraryRs(aars, target.resolve("R.txt"), gen, own);
    }

    static void check(int rc, String what) {
        // Turns a non-zero exit code into an exception naming the step, which stops the command.
        if (rc != 0) throw new IllegalStateException(what + " failed with exit code " + rc);
    }

    /**
     * Captures a macro's name and body; the leading whitespace is part of the match, so removing a
     * definition also removes its indentation.
     */
    static final Pattern MACRO = Pattern.compile("\\s*<macro name=\"([^\"]+)\">(.*?)</macro>", Pattern.DOTALL);
    /**
     * Matches both <id name="x"/> and <id name="x"></id>, which rewriteRes turns into <item
     * type="id" name="x"/>.
     */
    static final Pattern ID_TAG = Pattern.compile("<id name=\"([^\"]+)\"\\s*(/>|>\\s*</id>)");
    /**
     * Matches a dimen whose value ends in a percent sign, such as "50%", which is rewritten as a
     * fraction item.
     */
    static final Pattern PERCENT_DIMEN = Pattern.compile("<dimen name=\"([^\"]+)\">([^<]*%)</dimen>");
    static final Pattern STYLEABLE = Pattern.compile("<declare-styleable[^>]*>(.*?)</declare-styleable>", Pattern.DOTALL);
    /**
     * Matches a whole attr element inside a styleable body, either self-closing or with children
     * such as enum values, with the attr name in group 1.
     */
    static final Pattern ATTR_IN_STYLEABLE = Pattern.compile("\\s*<attr\\b[^>]*?name=\"([^\"]+)\"[^>]*?(/>|>.*?</attr>)", Pattern.DOTALL);
    static final Pattern FORMAT = Pattern.compile("\\s+format=\"[^\"]*\"");
    static final Pattern ID_REF = Pattern.compile("@id/([A-Za-z0-9_.]+)");
    /**
     * Handles both attribute orders: for <item type="id" name="a"/> the first branch matches and
     * group 2 is "a"; for <item name="b" type="id"/> the second branch matches and group 1 is "b".
     */
    static final Pattern ID_DECL = Pattern.compile("(?:<item[^>]*type=\"id\"[^>]*name=\"|<item[^>]*name=\"([^\"]+)\"[^>]*type=\"id\")([^\"]*)");

    /** Copies a library's res/ into copy/, rewriting the aapt2-only syntax that aapt v1 rejects. */
    static void rewriteRes(Path res, Path copy) throws IOException {
        // XML files are held in memory, sorted by relative path, because macros must be gathered
        // from all of them before any file is rewritten; other files are copied unchanged.
        Map<String, String> texts = new TreeMap<>();
        Files.createDirectories(copy);
        try (Stream<Path> files = Files.walk(res)) {
            for (Path f : files.filter(Files::isRegularFile).collect(Collectors.toList())) {
                // Backslashes become slashes so the keys and the ".xml" test look the same on
                // every platform.
                String rel = res.relativize(f).toString().replace('\\', '/');
                if (rel.endsWith(".xml")) texts.put(rel, Files.readString(f));
                else {
                    Path out = copy.resolve(rel);
                    Files.createDirectories(out.getParent());
                    Files.copy(f, out, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
        Map<String, String> macros = new HashMap<>();
        for (String text : texts.values()) {
            Matcher m = MACRO.matcher(text);
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
        }
        Set<String> declaredIds = new HashSet<>(), referencedIds = new TreeSet<>();
        for (Map.Entry<String, String> e : texts.entrySet()) {
            // Definitions are removed from every file and references are inlined; a reference is
            // replaced only when a quote or '<' follows it, so "@macro/a" is never replaced inside
            // "@macro/ab".
            String t = MACRO.matcher(e.getValue()).replaceAll("");
            for (Map.Entry<String, String> macro : macros.entrySet())
                t = t.replace("@macro/" + macro.getKey() + "\"", macro.getValue() + "\"")
                        .replace("@macro/" + macro.getKey() + "<", macro.getValue() + "<");
            t = ID_TAG.matcher(t).replaceAll("<item type=\"id\" name=\"$1\"/>");
            t = PERCENT_DIMEN.matcher(t).replaceAll("<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
            t = rewriteStyleables(t);
            // Declarations and @id/ references are collected from the rewritten text, so <id> tags
            // already turned into items count as declared; "@+id/" forms do not match ID_REF.
            Matcher d = ID_DECL.matcher(t);
            while (d.find()) declaredIds.add(d.group(1) != null ? d.group(1) : d.group(2));
            Matcher r = ID_REF.matcher(t);
            while (r.find()) referencedIds.add(r.group(1));
            e.setValue(t);
        }
        for (Map.Entry<String, String> e : texts.entrySet()) {
            Path out = copy.resolve(e.getKey());
            Files.createDirectories(out.getParent());
            Files.writeString(out, e.getValue());
        }
        // What is left are ids this library references but never declares as id items. For
        // example, a layout using "@id/title" with no declaration yields <item type="id"
        // name="title"/> in values/aapt1-ids.xml, sorted by name because referencedIds is a
        // TreeSet.
        referencedIds.removeAll(declaredIds);
        if (!referencedIds.isEmpty()) {
            StringBuilder ids = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
            for (String id : referencedIds) ids.append("  <item type=\"id\" name=\"").append(id).append("\"/>\n");
            Path out = copy.resolve("values/aapt1-ids.xml");
            Files.createDirectories(out.getParent());
            Files.writeString(out, ids.append("</resources>\n").toString());
        }
    }

    static String rewriteStyleables(String text) {
        Matcher s = STYLEABLE.matcher(text);
        StringBuilder out = new StringBuilder();
        while (s.find()) {
            // Names are tracked per styleable block, so the same attr can still appear once in
            // each of several blocks.
            Set<String> seen = new HashSet<>();
            Matcher attr = ATTR_IN_STYLEABLE.matcher(s.group(1));
            StringBuilder body = new StringBuilder();
            while (attr.find()) {
                String whole = attr.group();
                // A name repeated inside one block is dropped, keeping the first; an android: attr
                // keeps its name but loses its format, e.g. <attr name="android:text"
                // format="string"/> becomes <attr name="android:text"/>.
                if (!seen.add(attr.group(1))) whole = "";
                else if (attr.group(1).startsWith("android:")) whole = FORMAT.matcher(whole).replaceAll("");
                // quoteReplacement stops '$' and '\' in the XML from being read as group
                // references.
                attr.appendReplacement(body, Matcher.quoteReplacement(whole));
            }
            attr.appendTail(body);
            // The opening tag is the part of the match before group 1, so attributes on
            // declare-styleable survive the rebuild.
            String tag = s.group().substring(0, s.start(1) - s.start());
            s.appendReplacement(out, Matcher.quoteReplacement(tag + body + "</declare-styleable>"));
        }
        s.appendTail(out);
        return out.toString();
    }

    static final Pattern PACKAGE = Pattern.compile("package=\"([^\"]+)\"");

    /** Writes, for each library package, an R that holds its own R.txt symbols with the app's ids. */
    static void writeLibraryRs(Path aars, Path appSymbols, Path gen, Set<String> own) throws IOException {
        // R.txt lines look like "int id title 0x7f0a0001"; they are keyed by kind and name ("id
        // title"), keeping type and value ("int 0x7f0a0001"). The limit of 4 keeps an int[] value
        // such as "{ 0x7f010001, 0x7f010002 }" in one piece.
        Map<String, String> values = new HashMap<>();
        for (String line : Files.readAllLines(appSymbols)) {
            String[] p = line.split(" ", 4);
            if (p.length == 4) values.put(p[1] + " " + p[2], p[0] + " " + p[3]);
        }
        Map<String, Map<String, TreeMap<String, String>>> byPackage = new TreeMap<>();
        int stale = 0;
        for (Path dir : list(aars, "*")) {
            Path rtxt = dir.resolve("R.txt"), mf = dir.resolve("AndroidManifest.xml");
            if (!Files.exists(rtxt) || !Files.exists(mf)) continue;
            Matcher pm = PACKAGE.matcher(Files.readString(mf));
            if (!pm.find()) continue;
            // AARs that share a package merge their symbols into one map, so one R is written per
            // package.
            Map<String, TreeMap<String, String>> types = byPackage.computeIfAbsent(pm.group(1), k -> new TreeMap<>());
            for (String line : Files.readAllLines(rtxt)) {
                String[] p = line.split(" ", 4);
                // Lines with fewer than three fields, such as blank lines, are skipped.
                if (p.length < 3) continue;
                String v = values.get(p[1] + " " + p[2]);
                // A library symbol missing from the app's R.txt is counted and left out, so every
                // generated value comes from the final app table.
                if (v == null) { stale++; continue; }
                types.computeIfAbsent(p[1], k -> new TreeMap<>()).put(p[2], v);
            }
        }
        for (Map.Entry<String, Map<String, TreeMap<String, String>>> pkg : byPackage.entrySet()) {
            // A package is skipped when none of its symbols survived or when aapt already
            // generated its R.
            if (pkg.getValue().isEmpty() || own.contains(pkg.getKey())) continue;
            StringBuilder java = new StringBuilder("/* Generated by tools/AarTool.java from the library's R.txt. */\npackage ")
                    .append(pkg.getKey()).append(";\n\npublic final class R {\n");
            for (Map.Entry<String, TreeMap<String, String>> type : pkg.getValue().entrySet()) {
                java.append("  public static final class ").append(type.getKey()).append(" {\n");
                for (Map.Entry<String, String> sym : type.getValue().entrySet()) {
                    String[] v = sym.getValue().split(" ", 2);
                    java.append("    public static final ").append(v[0]).append(' ').append(sym.getKey()).append(" = ")
                            .append(v[0].equals("int[]") ? "new int[] " + v[1] : v[1]).append(";\n");
                }
                java.append("  }\n");
            }
            // Written under gen at the package's folder path, e.g. com.example.lib gives
            // com/example/lib/R.java.
            Path out = gen.resolve(pkg.getKey().replace('.', '/')).resolve("R.java");
            Files.createDirectories(out.getParent());
            Files.writeString(out, java.append("}\n").toString());
        }
        // The package count also includes the packages skipped above.
        System.out.println("library R classes: " + byPackage.size() + " packages, " + stale + " stale symbols left out");
    }
}
