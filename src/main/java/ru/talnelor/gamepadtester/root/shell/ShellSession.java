package ru.talnelor.gamepadtester.root.shell;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A running shell ("su" for root, "sh" otherwise). Added commands run in order on the session's own
 * thread; their output and exit codes come back through the ShellCommand callbacks.
 */
public class ShellSession {
    public enum ShellMode {
        NORMAL
    }

    public static final ShellMode DEFAULT_MODE = ShellMode.NORMAL;

    private static final String END_MARKER = "--shell-command-end--";

    private final Process process;
    private final Writer input;
    private final BufferedReader output;
    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    public ShellSession(String shell) throws IOException {
        process = new ProcessBuilder(shell).redirectErrorStream(true).start();
        input = new OutputStreamWriter(process.getOutputStream(), StandardCharsets.UTF_8);
        output = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8));
    }

    public ShellCommand add(ShellCommand command) {
        worker.execute(() -> run(command));
        return command;
    }

    private void run(ShellCommand command) {
        int exitCode = -1;
        try {
            for (String line : command.getCommands()) {
                input.write(line + "\necho " + END_MARKER + " $?\n");
            }
            input.flush();
            for (int done = 0; done < command.getCommands().length; ) {
                String line = output.readLine();
                if (line == null) {
                    break;
                }
                if (line.startsWith(END_MARKER)) {
                    exitCode = Integer.parseInt(line.substring(END_MARKER.length()).trim());
                    done++;
                } else {
                    command.onOutput(command.getId(), line);
                }
            }
        } catch (IOException | NumberFormatException e) {
            exitCode = -1;
        }
        command.onCompleted(command.getId(), exitCode);
    }

    public void close() {
        worker.execute(() -> {
            try {
                input.write("exit\n");
                input.flush();
                process.waitFor();
            } catch (IOException | InterruptedException e) {
                process.destroy();
            }
        });
        worker.shutdown();
    }
}
