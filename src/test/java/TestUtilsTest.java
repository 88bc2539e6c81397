/*
 * Swaps System.out for a buffer, runs both helpers inside it, and checks that return values and
 * captured text come back while nothing reaches the buffer.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

import testrunner.TestUtils;

/**
 * Calls the TestUtils helpers from outside package testrunner, as test authors do.
 */
class TestUtilsTest {
    @Test
    void helpersCaptureOrDiscardWhatIsPrinted() {
        PrintStream stdout = System.out;
        ByteArrayOutputStream seen = new ByteArrayOutputStream();
        System.setOut(new PrintStream(seen, true));
        try {
            TestUtils.ReturnWithOutput<Integer> captured = TestUtils.captureOutput(() -> {
                System.out.print("captured");
                return 1;
            });
            assertEquals(1, captured.ret);
            assertEquals("captured", captured.out.toString());
            assertEquals(2, TestUtils.discardOutput(() -> {
                System.out.print("dropped");
                return 2;
            }));
            TestUtils.discardOutput(() -> {
                System.out.print("dropped");
            });
        } finally {
            // Restored in finally so a failed assertion cannot leave later tests printing into the
            // buffer.
            System.setOut(stdout);
        }
        // An empty buffer shows captured text was also kept off the stream.
        assertEquals("", seen.toString());
    }
}
