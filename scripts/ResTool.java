import java.io.*;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.nio.file.attribute.FileTime;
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
 * Android resource pipeline for a Maven build with Debian's aapt (v1) and no Android SDK.
 * Run by scripts/android-resources.sh with the JDK's source launcher:
 *
 *   java scripts/ResTool.java build BASEDIR TARGET APP_PACKAGE
 *
 * reads TARGET/aar/cp-test.txt and cp-runtime.txt (written by maven-dependency-plugin's
 * build-classpath) and then:
 *  1. explodes every AAR to TARGET/aar/NAME, and unpacks its classes.jar (and libs/*.jar) into
 *     TARGET/classes (runtime AARs) or TARGET/test-classes (test-only AARs such as
 *     androidx.test:monitor), because Maven puts no AAR on a class path;
 *  2. "prep": copies app and library res/ dirs to TARGET/aapt/res, rewriting what aapt 1 can't read
 *     (see fixXml), declaring every @+id up front, and shifting the app's public anim ids to type
 *     0x04 (aapt 1 aborts unless attr is type 0x01: "First type is not attr!");
 *  3. links everything with aapt 1 against framework-res.apk (API 29) into TARGET/aapt/linked.ap_;
 *  4. "swap": exchanges type ids 0x01 and 0x04 in the linked table and compiled XML, giving
 *     TARGET/aapt/resources.ap_ (anim = 0x7f01.., attr = 0x7f04.., as in the committed R.java);
 *  5. "genr": writes R.java for each library package (symbols of the library's R.txt, values of the
 *     merged table) to TARGET/generated-sources/aapt-r, and fails if the committed app R.java
 *     differs from what was linked.
 * Steps 2-5 are skipped when TARGET/aapt/resources.ap_ is newer than every input.
 */
public class ResTool {

  static final String FRAMEWORK_RES = "/usr/share/android-framework-res/framework-res.apk";

  public static void main(String[] args) throws Exception {
    switch (args[0]) {
      case "build" -> build(Path.of(args[1]), Path.of(args[2]), args[3]);
      case "prep" -> prep(args);
      case "swap" -> swap(args);
      case "genr" -> genr(args);
      default -> throw new IllegalArgumentException("unknown command " + args[0]);
    }
  }

  // ---------------------------------------------------------------- build

  static void build(Path base, Path target, String appPkg) throws Exception {
    long t0 = System.currentTimeMillis();
    List<Path> testCp = readClasspath(target.resolve("aar/cp-test.txt"));
    Set<Path> runtimeCp = new HashSet<>(readClasspath(target.resolve("aar/cp-runtime.txt")));
    Path androidAll = testCp.stream().filter(p -> p.getFileName().toString().startsWith("android-all-"))
        .findFirst().orElseThrow(() -> new IllegalStateException("org.robolectric:android-all is not a dependency"));

    // 1. AARs: explode, and put their classes where javac and surefire look
    Path classes = target.resolve("classes");
    Path testClasses = target.resolve("test-classes");
    List<String[]> libRes = new ArrayList<>(); // name, res dir
    List<String> libRTxt = new ArrayList<>(); // package=R.txt
    List<Path> inputs = new ArrayList<>();
    int unpacked = 0;
    for (Path aar : testCp) {
      if (!aar.toString().endsWith(".aar")) continue;
      boolean runtime = runtimeCp.contains(aar);
      String name = aar.getFileName().toString().replaceFirst("\\.aar$", "");
      Path dir = target.resolve("aar").resolve(name);
      Path dest = runtime ? classes : testClasses;
      Path stamp = dest.resolve(".aar-stamps").resolve(name);
      String stampText = aar + " " + Files.size(aar) + " " + Files.getLastModifiedTime(aar).toMillis();
      if (!Files.exists(stamp) || !Files.readString(stamp).equals(stampText) || !Files.isDirectory(dir)) {
        deleteTree(dir);
        unzip(aar, dir, null);
        Path classesJar = dir.resolve("classes.jar");
        if (Files.exists(classesJar)) unzip(classesJar, dest, "META-INF/MANIFEST.MF");
        Path libs = dir.resolve("libs");
        if (Files.isDirectory(libs)) {
          try (Stream<Path> s = Files.list(libs)) {
            for (Path jar : s.filter(j -> j.toString().endsWith(".jar")).sorted().toList()) unzip(jar, dest, "META-INF/MANIFEST.MF");
          }
        }
        Files.createDirectories(stamp.getParent());
        Files.writeString(stamp, stampText);
        unpacked++;
      }
      if (!runtime) continue;
      inputs.add(aar);
      Path res = dir.resolve("res");
      if (Files.isDirectory(res)) {
        try (Stream<Path> s = Files.list(res)) {
          if (s.findAny().isPresent()) libRes.add(new String[] {name, res.toString()});
        }
      }
      Path rtxt = dir.resolve("R.txt");
      String pkg = manifestPackage(dir.resolve("AndroidManifest.xml"));
      if (pkg != null && Files.exists(rtxt) && Files.size(rtxt) > 0) libRTxt.add(pkg + "=" + rtxt);
    }

    // 2-5. resources, only when something changed
    Path appRes = base.resolve("src/main/res");
    Path manifest = base.resolve("src/main/AndroidManifest.xml");
    Path appR = base.resolve("src/main/java").resolve(appPkg.replace('.', '/')).resolve("R.java");
    Path aaptDir = target.resolve("aapt");
    Path apk = aaptDir.resolve("resources.ap_");
    Path genSrc = target.resolve("generated-sources/aapt-r");
    inputs.add(manifest);
    inputs.add(appR);
    inputs.add(Path.of(FRAMEWORK_RES));
    inputs.add(base.resolve("scripts/ResTool.java"));
    try (Stream<Path> s = Files.walk(appRes)) {
      s.forEach(inputs::add);
    }
    Path resOut = aaptDir.resolve("res");
    // -S: the first one wins; app first, then libraries in Maven's class path order, then the ids
    List<String> aapt = new ArrayList<>(List.of("aapt", "package", "-f", "--auto-add-overlay",
        "-M", manifest.toString(), "-S", resOut.resolve("app").toString()));
    for (String[] lr : libRes) {
      aapt.add("-S");
      aapt.add(resOut.resolve("lib").resolve(lr[0]).toString());
    }
    aapt.addAll(List.of("-S", resOut.resolve("ids").toString(), "-I", FRAMEWORK_RES,
        "-F", aaptDir.resolve("linked.ap_").toString(),
        "-J", aaptDir.resolve("gen").toString(), "--output-text-symbols", aaptDir.toString()));
    // up to date: same aapt command (so the same AARs) and no input newer than the output
    long newest = 0;
    for (Path p : inputs) newest = Math.max(newest, Files.getLastModifiedTime(p).toMillis());
    Path cmdFile = aaptDir.resolve("aapt-command.txt");
    String cmdLine = String.join(" ", aapt) + "\n";
    if (Files.exists(apk) && Files.isDirectory(genSrc) && Files.getLastModifiedTime(apk).toMillis() > newest
        && Files.exists(cmdFile) && Files.readString(cmdFile).equals(cmdLine)) {
      System.out.println("ResTool: " + unpacked + " AARs unpacked; resources up to date (" + apk + ")");
      return;
    }
    Files.deleteIfExists(cmdFile);

    Files.createDirectories(aaptDir);
    Path fwAttrs = aaptDir.resolve("framework-public-attrs.txt");
    if (!Files.exists(fwAttrs)) {
      String dump = run(List.of("aapt", "dump", "resources", FRAMEWORK_RES), null);
      Matcher m = Pattern.compile("spec resource 0x0101[0-9a-f]{4} android:attr/(\\w+): flags=0x40000000").matcher(dump);
      TreeSet<String> names = new TreeSet<>();
      while (m.find()) names.add(m.group(1));
      Files.write(fwAttrs, names);
    }

    deleteTree(resOut);
    List<String> prepArgs = new ArrayList<>(List.of("prep", fwAttrs.toString(), resOut.toString(),
        aaptDir.resolve("dropped-attrs.txt").toString(), appRes.toString()));
    for (String[] lr : libRes) prepArgs.add(lr[0] + "=" + lr[1]);
    prep(prepArgs.toArray(new String[0]));

    Files.createDirectories(aaptDir.resolve("gen"));

    run(aapt, aaptDir.resolve("aapt.log"));

    swap(new String[] {"swap", aaptDir.resolve("linked.ap_").toString(), apk.toString(), "01", "04"});

    deleteTree(genSrc);
    List<String> genrArgs = new ArrayList<>(List.of("genr", aaptDir.resolve("R.txt").toString(),
        aaptDir.resolve("dropped-attrs.txt").toString(), androidAll.toString(), genSrc.toString(), appPkg,
        appR.toString(), "01", "04"));
    genrArgs.addAll(libRTxt);
    genr(genrArgs.toArray(new String[0]));
    Files.writeString(cmdFile, cmdLine);
    System.out.println("ResTool: " + unpacked + " AARs unpacked, " + libRes.size() + " library res dirs linked into "
        + apk + " in " + (System.currentTimeMillis() - t0) + " ms");
  }

  static List<Path> readClasspath(Path f) throws IOException {
    String s = Files.readString(f).trim();
    if (s.isEmpty()) return List.of();
    return Arrays.stream(s.split(File.pathSeparator)).map(Path::of).toList();
  }

  static String manifestPackage(Path manifest) throws IOException {
    if (!Files.exists(manifest)) return null;
    Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
    return m.find() ? m.group(1) : null;
  }

  static String run(List<String> cmd, Path log) throws Exception {
    ProcessBuilder pb = new ProcessBuilder(cmd).redirectErrorStream(true);
    Process p = pb.start();
    String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    int rc = p.waitFor();
    if (log != null) Files.writeString(log, out);
    if (rc != 0) {
      System.out.println(out);
      throw new IllegalStateException(cmd.get(0) + " failed with exit code " + rc + (log != null ? " (log: " + log + ")" : ""));
    }
    return out;
  }

  static void unzip(Path zip, Path dest, String skip) throws IOException {
    try (ZipInputStream zin = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
      for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
        if (e.getName().equals(skip)) continue;
        Path out = dest.resolve(e.getName()).normalize();
        if (!out.startsWith(dest)) throw new IOException("bad zip entry " + e.getName());
        if (e.isDirectory()) {
          Files.createDirectories(out);
        } else {
          Files.createDirectories(out.getParent());
          Files.copy(zin, out, StandardCopyOption.REPLACE_EXISTING);
        }
      }
    }
  }

  static void deleteTree(Path p) throws IOException {
    if (!Files.exists(p)) return;
    try (Stream<Path> s = Files.walk(p)) {
      for (Path f : s.sorted(Comparator.reverseOrder()).toList()) Files.delete(f);
    }
  }

  // ---------------------------------------------------------------- prep

  static Set<String> fwAttrs;
  static List<String> dropped = new ArrayList<>();
  static int changedFiles = 0;

  static final Pattern PLUS_ID = Pattern.compile("@\\+id/([A-Za-z0-9_.]+)");
  static final Pattern PUBLIC_TYPE_ID = Pattern.compile("(<public\\s[^>]*id=\"0x7f)(0[14])");

  /** prep FW_ATTRS OUT_DIR DROPPED_FILE APP_RES LIBNAME=RESDIR... */
  static void prep(String[] args) throws Exception {
    fwAttrs = new HashSet<>(Files.readAllLines(Path.of(args[1])));
    Path out = Path.of(args[2]);
    Path droppedFile = Path.of(args[3]);
    Set<String> ids = new TreeSet<>();
    List<String[]> dirs = new ArrayList<>();
    dirs.add(new String[] {"app", args[4]});
    for (int i = 5; i < args.length; i++) dirs.add(args[i].split("=", 2));
    for (String[] kv : dirs) {
      Path src = Path.of(kv[1]);
      Path dst = kv[0].equals("app") ? out.resolve("app") : out.resolve("lib").resolve(kv[0]);
      try (Stream<Path> files = Files.walk(src)) {
        for (Path f : (Iterable<Path>) files::iterator) {
          Path target = dst.resolve(src.relativize(f).toString());
          if (Files.isDirectory(f)) {
            Files.createDirectories(target);
            continue;
          }
          String dir = f.getParent().getFileName().toString();
          if (f.toString().endsWith(".xml")) {
            String text = Files.readString(f, StandardCharsets.UTF_8);
            Matcher m = PLUS_ID.matcher(text);
            while (m.find()) ids.add(m.group(1));
            byte[] fixed = fixXml(f, text, dir.equals("values") || dir.startsWith("values-"), kv[0]);
            if (kv[0].equals("app") && f.getFileName().toString().equals("public.xml")) {
              // aapt 1 insists that type 0x01 is attr (LOG_ALWAYS_FATAL "First type is not attr!"),
              // so pin the app's anim (0x01) at 0x04 and attr (0x04) at 0x01 for aapt; "swap"
              // swaps the two type ids back in the linked .ap_ and ResTool genr in R.txt.
              String s = fixed != null ? new String(fixed, StandardCharsets.UTF_8) : text;
              Matcher pm = PUBLIC_TYPE_ID.matcher(s);
              StringBuilder sb = new StringBuilder();
              while (pm.find()) {
                pm.appendReplacement(sb, Matcher.quoteReplacement(pm.group(1) + (pm.group(2).equals("01") ? "04" : "01")));
              }
              pm.appendTail(sb);
              for (Matcher im = Pattern.compile("type=\"id\"\\s+name=\"([A-Za-z0-9_.]+)\"").matcher(s); im.find(); ) ids.add(im.group(1));
              fixed = sb.toString().getBytes(StandardCharsets.UTF_8);
            }
            if (fixed != null) {
              Files.write(target, fixed);
              changedFiles++;
              continue;
            }
          }
          Files.copy(f, target, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.COPY_ATTRIBUTES);
        }
      }
    }
    // aapt 1 cannot resolve a forward @id/x to an @+id/x further down the same file (AAPT2 can):
    // declare every id up front.
    Path idsFile = out.resolve("ids/values/ids.xml");
    Files.createDirectories(idsFile.getParent());
    StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
    for (String id : ids) sb.append("    <item type=\"id\" name=\"").append(id).append("\"/>\n");
    Files.writeString(idsFile, sb.append("</resources>\n").toString());
    Files.write(droppedFile, dropped);
    System.out.println("ResTool prep: " + dirs.size() + " res dirs, " + changedFiles
        + " files rewritten, " + ids.size() + " ids declared, " + dropped.size() + " dropped android attrs " + dropped);
  }

  /** Returns the rewritten file, or null when it needs no change. */
  static byte[] fixXml(Path f, String text, boolean values, String lib) throws Exception {
    if (values) {
      if (!text.contains("<id ") && !text.contains("android:")) return null;
    } else if (!text.contains("android:")) {
      return null;
    }
    DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
    dbf.setNamespaceAware(false);
    Document doc = dbf.newDocumentBuilder().parse(f.toFile());
    boolean changed = false;
    Element root = doc.getDocumentElement();
    if (values) {
      for (Element e : children(root)) {
        String tag = e.getTagName();
        if (tag.equals("id")) {
          Element item = doc.createElement("item");
          item.setAttribute("type", "id");
          item.setAttribute("name", e.getAttribute("name"));
          root.replaceChild(item, e);
          changed = true;
        } else if (tag.equals("declare-styleable")) {
          for (Element a : children(e)) {
            String name = a.getAttribute("name");
            if (!a.getTagName().equals("attr") || !name.startsWith("android:")) continue;
            String bare = name.substring("android:".length());
            if (!fwAttrs.contains(bare)) {
              dropped.add(e.getAttribute("name") + " " + bare);
              e.removeChild(a);
              changed = true;
            } else if (a.hasAttribute("format") || a.hasChildNodes()) {
              a.removeAttribute("format");
              while (a.getFirstChild() != null) a.removeChild(a.getFirstChild());
              changed = true;
            }
          }
        } else if (tag.equals("style")) {
          for (Element it : children(e)) {
            String name = it.getAttribute("name");
            if (name.startsWith("android:") && !fwAttrs.contains(name.substring(8))) {
              System.out.println("ResTool prep: " + lib + ": dropped style item " + name + " of " + e.getAttribute("name"));
              e.removeChild(it);
              changed = true;
            }
          }
        }
      }
    } else {
      changed = stripUnknownAttrs(root, lib, f);
    }
    if (!changed) return null;
    Transformer t = TransformerFactory.newInstance().newTransformer();
    t.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
    ByteArrayOutputStream bos = new ByteArrayOutputStream();
    t.transform(new DOMSource(doc), new StreamResult(bos));
    return bos.toByteArray();
  }

  static boolean stripUnknownAttrs(Element e, String lib, Path f) {
    boolean changed = false;
    NamedNodeMap attrs = e.getAttributes();
    for (int i = attrs.getLength() - 1; i >= 0; i--) {
      String n = attrs.item(i).getNodeName();
      if (n.startsWith("android:") && !fwAttrs.contains(n.substring(8))) {
        System.out.println("ResTool prep: " + lib + ": dropped " + n + " in " + f.getFileName());
        e.removeAttribute(n);
        changed = true;
      }
    }
    for (Element c : children(e)) changed |= stripUnknownAttrs(c, lib, f);
    return changed;
  }

  static List<Element> children(Element e) {
    List<Element> l = new ArrayList<>();
    for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
      if (n instanceof Element el) l.add(el);
    }
    return l;
  }


  // ---------------------------------------------------------------- swap

  /**
   * swap IN_AP OUT_AP A B: exchanges the package-0x7f type ids A and B (hex) in a linked resource
   * APK: the type string pool, the typeSpec/type chunks and every reference (values, style parents,
   * bag keys, compiled XML attribute values and resource maps, the manifest).
   */
  static void swap(String[] args) throws Exception {
    Path in = Path.of(args[1]);
    Path out = Path.of(args[2]);
    swapA = Integer.parseInt(args[3], 16);
    swapB = Integer.parseInt(args[4], 16);
    int xmlFiles = 0;
    Path tmp = out.resolveSibling(out.getFileName() + ".tmp");
    try (ZipFile zf = new ZipFile(in.toFile());
        ZipOutputStream zos = new ZipOutputStream(Files.newOutputStream(tmp))) {
      for (var en = zf.entries(); en.hasMoreElements(); ) {
        ZipEntry e = en.nextElement();
        byte[] data = zf.getInputStream(e).readAllBytes();
        java.nio.ByteBuffer b = java.nio.ByteBuffer.wrap(data).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        if (e.getName().equals("resources.arsc")) {
          patchTable(b);
        } else if (data.length >= 8 && b.getShort(0) == 0x0003 && e.getName().endsWith(".xml")) {
          patchXml(b, 0, data.length);
          xmlFiles++;
        }
        ZipEntry ne = new ZipEntry(e.getName());
        ne.setMethod(e.getMethod());
        if (e.getMethod() == ZipEntry.STORED) {
          CRC32 crc = new CRC32();
          crc.update(data);
          ne.setSize(data.length);
          ne.setCompressedSize(data.length);
          ne.setCrc(crc.getValue());
        }
        ne.setTime(e.getTime());
        zos.putNextEntry(ne);
        zos.write(data);
        zos.closeEntry();
      }
    }
    Files.move(tmp, out, StandardCopyOption.REPLACE_EXISTING);
    System.out.printf("ResTool swap: type 0x%02x <-> 0x%02x in resources.arsc, %d refs, %d compiled XML files%n",
        swapA, swapB, swappedRefs, xmlFiles);
  }

  static int swapA, swapB, swappedRefs;

  static int remap(int ref) {
    if ((ref >>> 24) != 0x7f) return ref;
    int t = (ref >>> 16) & 0xff;
    int nt = t == swapA ? swapB : t == swapB ? swapA : t;
    if (nt != t) swappedRefs++;
    return (ref & 0xff00ffff) | (nt << 16);
  }

  static void remapValue(java.nio.ByteBuffer b, int valuePos) {
    int dataType = b.get(valuePos + 3) & 0xff;
    // TYPE_REFERENCE, TYPE_ATTRIBUTE, TYPE_DYNAMIC_REFERENCE, TYPE_DYNAMIC_ATTRIBUTE
    if (dataType == 0x01 || dataType == 0x02 || dataType == 0x07 || dataType == 0x08) {
      b.putInt(valuePos + 4, remap(b.getInt(valuePos + 4)));
    }
  }

  static void patchTable(java.nio.ByteBuffer b) {
    int headerSize = b.getShort(2) & 0xffff;
    int size = b.getInt(4);
    for (int pos = headerSize; pos < size; pos += b.getInt(pos + 4)) {
      if (b.getShort(pos) == 0x0200) patchPackage(b, pos);
    }
  }

  static void patchPackage(java.nio.ByteBuffer b, int pkg) {
    int id = b.getInt(pkg + 8);
    if (id != 0x7f) return;
    int typeStrings = pkg + b.getInt(pkg + 8 + 4 + 256);
    // swap the names of types A and B in the type string pool (indices A-1 and B-1)
    int count = b.getInt(typeStrings + 8);
    int offsets = typeStrings + (b.getShort(typeStrings + 2) & 0xffff);
    if (swapA > count || swapB > count) throw new IllegalStateException("type pool has only " + count + " types");
    int oa = b.getInt(offsets + 4 * (swapA - 1));
    b.putInt(offsets + 4 * (swapA - 1), b.getInt(offsets + 4 * (swapB - 1)));
    b.putInt(offsets + 4 * (swapB - 1), oa);
    b.putInt(typeStrings + 16, b.getInt(typeStrings + 16) & ~1); // no longer SORTED
    int pkgHeader = b.getShort(pkg + 2) & 0xffff;
    int pkgEnd = pkg + b.getInt(pkg + 4);
    for (int pos = pkg + pkgHeader; pos < pkgEnd; pos += b.getInt(pos + 4)) {
      int type = b.getShort(pos) & 0xffff;
      if (type == 0x0202 || type == 0x0201) { // typeSpec, type
        int t = b.get(pos + 8) & 0xff;
        int nt = t == swapA ? swapB : t == swapB ? swapA : t;
        b.put(pos + 8, (byte) nt);
      }
      if (type == 0x0201) patchType(b, pos);
    }
  }

  static void patchType(java.nio.ByteBuffer b, int chunk) {
    int flags = b.get(chunk + 9) & 0xff;
    if (flags != 0) throw new IllegalStateException("sparse/offset16 type chunks are not handled");
    int entryCount = b.getInt(chunk + 12);
    int entriesStart = chunk + b.getInt(chunk + 16);
    int offsets = chunk + (b.getShort(chunk + 2) & 0xffff);
    for (int i = 0; i < entryCount; i++) {
      int off = b.getInt(offsets + 4 * i);
      if (off == -1) continue;
      int entry = entriesStart + off;
      int esize = b.getShort(entry) & 0xffff;
      int eflags = b.getShort(entry + 2) & 0xffff;
      if ((eflags & 0x0001) != 0) { // FLAG_COMPLEX: ResTable_map_entry
        b.putInt(entry + 8, remap(b.getInt(entry + 8))); // parent
        int n = b.getInt(entry + 12);
        int map = entry + esize;
        for (int j = 0; j < n; j++, map += 12) {
          b.putInt(map, remap(b.getInt(map))); // name (attr id / key)
          remapValue(b, map + 4);
        }
      } else {
        remapValue(b, entry + esize);
      }
    }
  }

  static void patchXml(java.nio.ByteBuffer b, int start, int end) {
    int headerSize = b.getShort(start + 2) & 0xffff;
    for (int pos = start + headerSize; pos < end; ) {
      int type = b.getShort(pos) & 0xffff;
      int hsize = b.getShort(pos + 2) & 0xffff;
      int csize = b.getInt(pos + 4);
      if (type == 0x0180) { // resource map
        for (int p = pos + hsize; p < pos + csize; p += 4) b.putInt(p, remap(b.getInt(p)));
      } else if (type == 0x0102) { // start element
        int ext = pos + hsize;
        int attrStart = b.getShort(ext + 8) & 0xffff;
        int attrSize = b.getShort(ext + 10) & 0xffff;
        int attrCount = b.getShort(ext + 12) & 0xffff;
        for (int i = 0; i < attrCount; i++) {
          int a = ext + attrStart + i * attrSize;
          remapValue(b, a + 12);
        }
      } else if (type == 0x0104) { // CDATA
        remapValue(b, pos + hsize + 4);
      }
      pos += csize;
    }
  }

  // ---------------------------------------------------------------- genr

  /** One R.txt symbol: "int[] styleable Foo { 0x.., 0x.. }" or "int type name 0x..". */
  record Sym(String type, String name, boolean array, String value) {}

  static final Pattern R_TXT = Pattern.compile("^(int|int\\[\\]) (\\w+) (\\w+) (.*)$");

  static LinkedHashMap<String, Sym> readRTxt(Path p) throws IOException {
    LinkedHashMap<String, Sym> m = new LinkedHashMap<>();
    for (String line : Files.readAllLines(p)) {
      Matcher mm = R_TXT.matcher(line.trim());
      if (!mm.matches()) continue;
      Sym s = new Sym(mm.group(2), mm.group(3), mm.group(1).equals("int[]"), mm.group(4).trim());
      m.put(s.type + "/" + s.name, s);
    }
    return m;
  }

  static int[] parseArray(String v) {
    String inner = v.replace("{", "").replace("}", "").trim();
    if (inner.isEmpty()) return new int[0];
    return Arrays.stream(inner.split(",")).map(String::trim).mapToInt(ResTool::parseInt).toArray();
  }

  static int parseInt(String s) {
    return s.startsWith("0x") ? (int) Long.parseLong(s.substring(2), 16) : Integer.parseInt(s);
  }

  static void genr(String[] args) throws Exception {
    LinkedHashMap<String, Sym> table = readRTxt(Path.of(args[1]));
    List<String> droppedLines = Files.readAllLines(Path.of(args[2]));
    Path androidAll = Path.of(args[3]);
    Path outSrc = Path.of(args[4]);
    String appPkg = args[5];
    Path appRJava = Path.of(args[6]);
    swapA = Integer.parseInt(args[7], 16);
    swapB = Integer.parseInt(args[8], 16);
    // 0. the same type swap as "swap" did in the .ap_
    for (var en : table.entrySet()) {
      Sym s = en.getValue();
      String v = s.array
          ? "{ " + Arrays.stream(parseArray(s.value)).map(ResTool::remap).mapToObj(i -> String.format("0x%08x", i)).collect(Collectors.joining(", ")) + " }"
          : s.type.equals("styleable") ? s.value : String.format("0x%08x", remap(parseInt(s.value)));
      en.setValue(new Sym(s.type, s.name, s.array, v));
    }

    // 1. put the android attrs that aapt 1 could not see back into their styleables
    if (!droppedLines.isEmpty()) {
      try (URLClassLoader cl = new URLClassLoader(new URL[] {androidAll.toUri().toURL()}, null)) {
        Class<?> attrClass = Class.forName("android.R$attr", false, cl);
        Map<String, List<String>> byStyleable = new TreeMap<>();
        for (String l : droppedLines) {
          if (l.isBlank()) continue;
          String[] p = l.trim().split(" ");
          byStyleable.computeIfAbsent(p[0], k -> new ArrayList<>()).add(p[1]);
        }
        // index constants follow their array in R.txt
        Map<String, List<String>> fieldsOf = new HashMap<>();
        String cur = null;
        for (Sym s : table.values()) {
          if (!s.type.equals("styleable")) continue;
          if (s.array) {
            cur = s.name;
            fieldsOf.put(cur, new ArrayList<>());
          } else if (cur != null && s.name.startsWith(cur + "_")) {
            fieldsOf.get(cur).add(s.name);
          }
        }
        for (var en : byStyleable.entrySet()) {
          String styleable = en.getKey().replace('.', '_');
          Sym arr = table.get("styleable/" + styleable);
          if (arr == null) throw new IllegalStateException("styleable " + styleable + " not in R.txt");
          int[] ids = parseArray(arr.value);
          Map<String, Integer> fieldToId = new LinkedHashMap<>();
          for (String f : fieldsOf.get(styleable)) fieldToId.put(f, ids[parseInt(table.get("styleable/" + f).value)]);
          List<Integer> all = new ArrayList<>();
          for (int id : ids) all.add(id);
          for (String attr : en.getValue()) {
            int id = attrClass.getField(attr).getInt(null);
            fieldToId.put(styleable + "_android_" + attr, id);
            all.add(id);
          }
          all.sort(Integer::compareUnsigned);
          table.put("styleable/" + styleable, new Sym("styleable", styleable, true,
              "{ " + all.stream().map(i -> String.format("0x%08x", i)).collect(Collectors.joining(", ")) + " }"));
          for (var f : fieldToId.entrySet()) {
            table.put("styleable/" + f.getKey(), new Sym("styleable", f.getKey(), false,
                Integer.toString(all.indexOf(f.getValue()))));
          }
          System.out.println("ResTool genr: styleable " + styleable + " += android:" + en.getValue());
        }
      }
    }

    // 2. the committed app R.java must agree with the table
    checkAppR(table, appRJava);

    // 3. one R.java per library package, holding the symbols of that library's own R.txt
    int written = 0, missing = 0;
    List<String> missingList = new ArrayList<>();
    for (int i = 9; i < args.length; i++) {
      String[] kv = args[i].split("=", 2);
      String pkg = kv[0];
      if (pkg.equals(appPkg)) continue;
      LinkedHashMap<String, Sym> lib = readRTxt(Path.of(kv[1]));
      if (lib.isEmpty()) continue;
      TreeMap<String, TreeMap<String, Sym>> byType = new TreeMap<>();
      for (Sym s : lib.values()) {
        Sym real = table.get(s.type + "/" + s.name);
        if (real == null) {
          missingList.add(pkg + " " + s.type + "/" + s.name);
          missing++;
          continue;
        }
        byType.computeIfAbsent(s.type, k -> new TreeMap<>()).put(s.name, real);
      }
      writeR(outSrc, pkg, byType);
      written++;
    }
    Path missingFile = Path.of(args[1]).resolveSibling("missing-library-symbols.txt");
    Files.write(missingFile, missingList);
    System.out.println("ResTool genr: wrote " + written + " library R classes; " + missing
        + " symbols of library R.txt files are not in the merged table (older dependency versions), see " + missingFile);
  }

  static void writeR(Path outSrc, String pkg, TreeMap<String, TreeMap<String, Sym>> byType) throws IOException {
    StringBuilder sb = new StringBuilder();
    sb.append("/* Generated by scripts/ResTool.java from aapt's R.txt. Do not edit. */\n");
    sb.append("package ").append(pkg).append(";\n\npublic final class R {\n  private R() {}\n");
    for (var t : byType.entrySet()) {
      sb.append("  public static final class ").append(t.getKey()).append(" {\n    private ")
          .append(t.getKey()).append("() {}\n");
      for (Sym s : t.getValue().values()) {
        if (s.array) {
          sb.append("    public static final int[] ").append(s.name).append(" = ")
              .append(s.value).append(";\n");
        } else {
          sb.append("    public static final int ").append(s.name).append(" = ").append(s.value).append(";\n");
        }
      }
      sb.append("  }\n");
    }
    sb.append("}\n");
    Path file = outSrc.resolve(pkg.replace('.', '/')).resolve("R.java");
    Files.createDirectories(file.getParent());
    Files.writeString(file, sb.toString());
  }

  static final Pattern R_CLASS = Pattern.compile("class\\s+(\\w+)\\s*\\{");
  static final Pattern R_FIELD = Pattern.compile("int\\s+(\\w+)\\s*=\\s*(0x[0-9a-fA-F]+|-?\\d+)\\s*;");

  static void checkAppR(Map<String, Sym> table, Path appRJava) throws IOException {
    String src = Files.readString(appRJava);
    List<String> errors = new ArrayList<>();
    int checked = 0, undefined = 0;
    Matcher cm = R_CLASS.matcher(src);
    List<int[]> classes = new ArrayList<>();
    List<String> names = new ArrayList<>();
    while (cm.find()) {
      classes.add(new int[] {cm.start(), cm.end()});
      names.add(cm.group(1));
    }
    for (int i = 0; i < classes.size(); i++) {
      String type = names.get(i);
      if (type.equals("R")) continue;
      int end = i + 1 < classes.size() ? classes.get(i + 1)[0] : src.length();
      Matcher fm = R_FIELD.matcher(src.substring(classes.get(i)[1], end));
      while (fm.find()) {
        checked++;
        Sym s = table.get(type + "/" + fm.group(1));
        int want = parseInt(fm.group(2));
        if (s == null) {
          // R.java keeps the ids of resources that no code of this project uses; those are not shipped
          undefined++;
        } else if (s.array || parseInt(s.value) != want) {
          errors.add(String.format("%s/%s: R.java has 0x%08x, aapt assigned %s", type, fm.group(1), want, s.value));
        }
      }
    }
    if (!errors.isEmpty()) {
      errors.forEach(e -> System.out.println("ResTool genr: ERROR " + e));
      throw new IllegalStateException(errors.size() + " app R.java ids differ from the compiled resources (see res/values/public.xml)");
    }
    System.out.println("ResTool genr: " + (checked - undefined) + " ids of " + appRJava.getFileName()
        + " match the compiled resources; " + undefined + " name resources that are not shipped");
  }
}
