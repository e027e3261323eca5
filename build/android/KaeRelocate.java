/*
 * Copies the jar named by the first argument to the second, rewriting every constant-pool string
 * inside each .class entry so that org/jetbrains/kotlin/com/intellij/ reads com/intellij/. Entry
 * names, entry order and non-class entries are kept; only the class bytes change.
 */
import java.io.*; import java.nio.charset.StandardCharsets; import java.util.zip.*;
public class KaeRelocate {
  static final byte[] FROM = "org/jetbrains/kotlin/com/intellij/".getBytes(StandardCharsets.US_ASCII), TO = "com/intellij/".getBytes(StandardCharsets.US_ASCII);
  public static void main(String[] a) throws IOException {
    try (ZipInputStream in = new ZipInputStream(new FileInputStream(a[0])); ZipOutputStream out = new ZipOutputStream(new FileOutputStream(a[1]))) {
      for (ZipEntry e; (e = in.getNextEntry()) != null; ) { byte[] d = in.readAllBytes(); if (e.getName().endsWith(".class")) d = relocate(d);
        out.putNextEntry(new ZipEntry(e.getName())); out.write(d); out.closeEntry(); } } }
  static byte[] relocate(byte[] b) throws IOException {   // copy the class file, rewriting CONSTANT_Utf8 entries
    DataInputStream in = new DataInputStream(new ByteArrayInputStream(b)); ByteArrayOutputStream bos = new ByteArrayOutputStream(); DataOutputStream out = new DataOutputStream(bos);
    // Magic and version pass through unchanged. The pool count is one more than the number of
    // slots, which are indexed from 1.
    out.writeInt(in.readInt()); out.writeInt(in.readInt()); int n = in.readUnsignedShort(); out.writeShort(n);
    for (int i = 1; i < n; i++) { int tag = in.readUnsignedByte(); out.writeByte(tag);
      switch (tag) {
        // Utf8 entry: the length is written anew because the replacement shortens the string.
        case 1: { byte[] s = new byte[in.readUnsignedShort()]; in.readFully(s); s = replace(s); out.writeShort(s.length); out.write(s); break; }
        case 3: case 4: case 9: case 10: case 11: case 12: case 17: case 18: out.writeInt(in.readInt()); break;
        // Long and double constants take two pool slots, hence the extra i++.
        case 5: case 6: out.writeLong(in.readLong()); i++; break;
        case 7: case 8: case 16: case 19: case 20: out.writeShort(in.readUnsignedShort()); break;
        case 15: out.writeByte(in.readUnsignedByte()); out.writeShort(in.readUnsignedShort()); break;
        default: throw new IOException("bad constant pool tag " + tag); } }
    // Everything after the pool refers to entries by index, not by byte offset, so the rest is
    // copied unchanged.
    in.transferTo(out); out.flush(); return bos.toByteArray(); }
  /**
   * Replaces every occurrence from left to right:
   * "Lorg/jetbrains/kotlin/com/intellij/psi/PsiElement;" becomes "Lcom/intellij/psi/PsiElement;".
   */
  static byte[] replace(byte[] s) { ByteArrayOutputStream o = new ByteArrayOutputStream();
    outer: for (int i = 0; i < s.length; ) { if (i + FROM.length <= s.length) { boolean m = true;
        for (int j = 0; j < FROM.length; j++) if (s[i + j] != FROM[j]) { m = false; break; }
        if (m) { o.write(TO, 0, TO.length); i += FROM.length; continue outer; } }
      o.write(s[i++]); } return o.toByteArray(); }
}
