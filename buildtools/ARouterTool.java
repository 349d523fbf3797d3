// Build step for ARouter 1.5.2 on AndroidX, run with ASM on the class path:
//   remap <in.jar> <out.jar>  rewrites the jar's android.support references to the AndroidX classes
//                             (ARouter is built against the pre-AndroidX support library);
//   register <classes dir>    does what ARouter's Gradle register plugin does: LogisticsCenter's
//                             loadRouterMap() registers every generated route root, provider and
//                             interceptor group, so ARouter.init finds them on any host.
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.Remapper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

/**
 * Both commands read their paths from args. CLASSES and map decide every rename that remap makes,
 * and LOGISTICS locates the one class that register rewrites.
 */
public class ARouterTool {

    /**
     * Keys and values are JVM internal names, with slashes rather than dots. A support class that
     * is neither listed here nor inside android/support/annotation/ keeps its old name.
     */
    private static final Map<String, String> CLASSES = Map.of(
            "android/support/v4/app/Fragment", "androidx/fragment/app/Fragment",
            "android/support/v4/app/ActivityCompat", "androidx/core/app/ActivityCompat",
            "android/support/v4/app/ActivityOptionsCompat", "androidx/core/app/ActivityOptionsCompat");

    /**
     * This path is relative to the classes directory passed to register.
     */
    private static final String LOGISTICS = "com/alibaba/android/arouter/core/LogisticsCenter.class";

    public static void main(String[] args) throws IOException {
        // Only the exact word "remap" picks remap, which reads args[1] and args[2]. Any other
        // first argument runs register on args[1].
        if ("remap".equals(args[0])) {
            remap(new File(args[1]), new File(args[2]));
        } else {
            register(new File(args[1]));
        }
    }

    /**
     * The exact table is checked first, then the annotation package prefix. For example
     * "android/support/annotation/NonNull" becomes "androidx/annotation/NonNull", and
     * "android/support/v4/app/Fragment" becomes "androidx/fragment/app/Fragment". Any other name
     * comes back unchanged.
     */
    static String map(String internalName) {
        if (CLASSES.containsKey(internalName)) {
            return CLASSES.get(internalName);
        }
        if (internalName.startsWith("android/support/annotation/")) {
            return "androidx/annotation/" + internalName.substring("android/support/annotation/".length());
        }
        return internalName;
    }

    static void remap(File in, File out) throws IOException {
        // ClassRemapper calls map for every type reference it visits. mapValue also catches string
        // constants that name support classes in dotted form.
        Remapper remapper = new Remapper() {
            @Override
            public String map(String internalName) {
                return ARouterTool.map(internalName);
            }

            @Override
            public Object mapValue(Object value) {
                if (value instanceof String && ((String) value).startsWith("android.support.")) {
                    // The dotted name is turned into slash form, mapped, then turned back. For
                    // example "android.support.v4.app.Fragment" becomes
                    // "androidx/fragment/app/Fragment" and then "androidx.fragment.app.Fragment".
                    return ARouterTool.map(((String) value).replace('.', '/')).replace('/', '.');
                }
                return super.mapValue(value);
            }
        };
        // Entries are written in the order the input zip lists them. Try-with-resources closes
        // both zips even when an entry fails.
        try (ZipFile zip = new ZipFile(in); ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(out))) {
            for (Enumeration<? extends ZipEntry> e = zip.entries(); e.hasMoreElements(); ) {
                ZipEntry entry = e.nextElement();
                byte[] bytes;
                try (InputStream is = zip.getInputStream(entry)) {
                    bytes = is.readAllBytes();
                }
                if (entry.getName().endsWith(".class")) {
                    ClassReader reader = new ClassReader(bytes);
                    // Flag 0 recomputes neither maxs nor frames. Renaming types changes neither
                    // stack depth nor control flow.
                    ClassWriter writer = new ClassWriter(0);
                    reader.accept(new ClassRemapper(writer, remapper), 0);
                    bytes = writer.toByteArray();
                }
                // The new entry takes only the name, so time and compression are set afresh.
                // Entries that are not classes are copied byte for byte.
                zos.putNextEntry(new ZipEntry(entry.getName()));
                zos.write(bytes);
                zos.closeEntry();
            }
        }
    }

    static void register(File classes) throws IOException {
        File target = new File(classes, LOGISTICS);
        // The first run keeps a copy of the untouched class, and every later run injects into that
        // copy. This way rerunning register does not append the calls a second time. Files.copy
        // creates no parent directories, so the buildtools directory beside the classes directory
        // must already exist.
        File original = new File(classes.getParentFile(), "buildtools/LogisticsCenter.class.orig");
        if (!original.exists()) {
            Files.copy(target.toPath(), original.toPath());
        }
        List<String> names = new ArrayList<>();
        // listFiles returns null when the routes directory is absent. The loop then sees no files,
        // and loadRouterMap is rewritten with no calls added.
        File[] routes = new File(classes, "com/alibaba/android/arouter/routes").listFiles();
        for (File file : routes == null ? new File[0] : routes) {
            String name = file.getName();
            // For example "ARouter$$Root$$app.class" matches. Dropping its six-character ".class"
            // suffix gives "com.alibaba.android.arouter.routes.ARouter$$Root$$app".
            if (name.matches("ARouter\\$\\$(Root|Providers|Interceptors)\\$\\$\\w+\\.class")) {
                names.add("com.alibaba.android.arouter.routes." + name.substring(0, name.length() - 6));
            }
        }
        // The TreeSet sorts the names and drops duplicates, so the injected order does not depend
        // on the order listFiles returns.
        names = new ArrayList<>(new TreeSet<>(names));
        // The anonymous visitors need an effectively final reference, and names is reassigned
        // above.
        final List<String> found = names;
        ClassReader reader = new ClassReader(Files.readAllBytes(original.toPath()));
        // COMPUTE_MAXS is needed because each injected ldc pushes one value. The added code has no
        // branches and leaves the stack as it found it, so the existing frames stay valid.
        ClassWriter writer = new ClassWriter(ClassWriter.COMPUTE_MAXS);
        reader.accept(new ClassVisitor(Opcodes.ASM9, writer) {
            @Override
            public MethodVisitor visitMethod(int access, String name, String desc, String sig, String[] ex) {
                MethodVisitor mv = super.visitMethod(access, name, desc, sig, ex);
                // Every other method passes through the writer unchanged.
                if (!"loadRouterMap".equals(name)) {
                    return mv;
                }
                return new MethodVisitor(Opcodes.ASM9, mv) {
                    @Override
                    public void visitInsn(int opcode) {
                        // The calls go before each RETURN, so every exit path of loadRouterMap
                        // registers all found names. Each call pops the string it pushed.
                        if (opcode == Opcodes.RETURN) {
                            for (String route : found) {
                                super.visitLdcInsn(route);
                                super.visitMethodInsn(Opcodes.INVOKESTATIC,
                                        "com/alibaba/android/arouter/core/LogisticsCenter", "register",
                                        "(Ljava/lang/String;)V", false);
                            }
                        }
                        super.visitInsn(opcode);
                    }
                };
            }
        }, 0);
        // This overwrites the compiled LogisticsCenter in place; the backup keeps the original.
        Files.write(target.toPath(), writer.toByteArray());
        System.out.println("ARouter: registered " + found);
    }
}
