// Stand-in for mobile-ffmpeg's FFmpeg (com.arthenica.mobileffmpeg), which the registry does not serve:
// see README. No encoder runs here: execute copies the input file (-i) to the output path (last argument).
package com.arthenica.mobileffmpeg;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class FFmpeg {
    public static final int RETURN_CODE_SUCCESS = 0;
    public static final int RETURN_CODE_CANCEL = 255;

    /** Returns 0 on success, 1 when the command names no readable input or no output. */
    public static int execute(String command) {
        String[] args = command.trim().split("\\s+");
        String input = null;
        for (int i = 0; i < args.length - 1; i++) {
            if (args[i].equals("-i")) input = args[i + 1];
        }
        if (input == null || args.length < 3) return 1;
        try {
            Files.copy(new File(input).toPath(), new File(args[args.length - 1]).toPath(), StandardCopyOption.REPLACE_EXISTING);
            return RETURN_CODE_SUCCESS;
        } catch (IOException e) {
            return 1;
        }
    }

    public static void cancel() {
    }
}
