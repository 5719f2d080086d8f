package testsupport;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.rules.ExternalResource;

/**
 * Runs the stand-in server (stubs/server/server.py) on a free port with its own state folder,
 * for the length of a test or a test class.
 */
public class StubServer extends ExternalResource {
    private Process process;
    private String baseUrl;
    private File stateDir;

    @Override
    protected void before() throws Exception {
        stateDir = Files.createTempDirectory("stub-server").toFile();
        process = new ProcessBuilder("python3", "stubs/server/server.py", "--port", "0",
                "--state-dir", stateDir.getPath())
                .redirectError(ProcessBuilder.Redirect.INHERIT).start();
        BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8));
        String line = out.readLine();
        if (line == null || !line.startsWith("listening on ")) {
            throw new IllegalStateException("stub server did not start: " + line);
        }
        baseUrl = line.substring("listening on ".length());
    }

    @Override
    protected void after() {
        process.destroy();
    }

    /** http://127.0.0.1:PORT, without a trailing slash. */
    public String baseUrl() {
        return baseUrl;
    }

    /** The folder where the server writes what it keeps while it runs. */
    public File stateDir() {
        return stateDir;
    }
}
