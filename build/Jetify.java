// Build helper, run by build/android-resources.sh: rewrites the given class jars from
// android.support to androidx in place with Google's Jetifier (its default config).
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Collections;

public class Jetify {
    public static void main(String[] args) throws Exception {
        // The processor is built once from Jetifier's default config and then reused for every jar
        // named on the command line.
        Processor processor = Processor.Companion.createProcessor3(
                ConfigParser.INSTANCE.loadDefaultConfig(), false, false, true, false, false, null);
        for (String path : args) {
            File in = new File(path);
            // Jetifier writes to this separate file next to the input, and the move below then
            // puts it under the input's own name.
            File out = new File(path + ".jetified.jar");
            processor.transform2(Collections.singleton(new FileMapping(in, out)), true, false);
            // REPLACE_EXISTING is needed because the input is still there. If transform2 or the
            // move throws, main stops, so the jars named after that path are not touched.
            Files.move(out.toPath(), in.toPath(), StandardCopyOption.REPLACE_EXISTING);
            System.out.println("jetified " + path);
        }
    }
}
