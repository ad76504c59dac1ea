/*
 * Runs aapt over the manifest and resources, then checks that every int field in each nested class
 * of R appears with the same value in the generated R.java.
 */
package tech.dravoto.agent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.Test;

public class ResourcesTest {
  @Test
  public void aaptGivesEachResourceTheIdInR() throws Exception {
    Process aapt = new ProcessBuilder("aapt", "package", "-m", "-M", "src/main/AndroidManifest.xml",
        "-S", "src/main/res", "-I", "/usr/share/android-framework-res/framework-res.apk", "-J", "target")
        .inheritIO().start();
    assertEquals(0, aapt.waitFor());
    String made = Files.readString(
        Path.of("target", BuildConfig.APPLICATION_ID.replace('.', '/'), "R.java"));
    for (Class<?> type : R.class.getDeclaredClasses()) {
      for (Field field : type.getDeclaredFields()) {
        // %08x gives eight lowercase hex digits, so 255 becomes 0x000000ff.
        String expected = String.format("int %s=0x%08x;", field.getName(), field.getInt(null));
        assertTrue(type.getSimpleName() + ": " + expected, made.contains(expected));
      }
    }
  }
}
