package testrunner;

import java.io.OutputStream;
import java.io.PrintStream;
import java.util.function.Supplier;

public class TestUtils {
    /**
     * Replace the standard output stream with the given PrintStream and return
     * the original stream.
     */
    public static PrintStream replaceStdout(PrintStream ps) {
        // The previous stream is returned so the caller can restore it later.
        PrintStream stdout = System.out;
        try {
            System.setOut(ps);
        } catch (Exception ex) {
            System.err.println("Unexpected error occurred.");
            // If the stream cannot be swapped, the whole program exits with -1.
            System.exit(-1);
        }
        return stdout;
    }

    /**
     * Run the given method while capturing what it writes to standard output stream.
     * The captured output is also echoed to standard error between "ERR" markers.
     * Return both its return value and the captured output.
     */
    public static <R> ReturnWithOutput<R> captureOutput(Supplier<R> s) {
        StringBuilder stringBuilder = new StringBuilder();
        PrintStream stdout = replaceStdout(new PrintStream(new OutputStream() {
            @Override
            public void write(int i) {
                // Each byte becomes one char with no decoding. A two-byte UTF-8 character
                // therefore shows up as two chars.
                stringBuilder.append((char) (i & 0xFF));
            }
        }));

        R res = s.get();

        // Flush so anything the PrintStream still holds reaches the builder before it is read.
        System.out.flush();

        System.err.print("ERR");
        System.err.print(stringBuilder.toString());
        System.err.print("ERR");

        System.setOut(stdout);
        // subSequence returns a separate String, so the caller does not hold the live builder.
        return new ReturnWithOutput<R>(res, stringBuilder.subSequence(0, stringBuilder.length()));
    }

    /**
     * Run the given method without output to standard output stream.
     * Return what it return.
     */
    public static <R> R discardOutput(Supplier<R> s) {
        PrintStream stdout = replaceStdout(new PrintStream(new OutputStream() {
            @Override
            public void write(int i) {
            }
        }));

        R res = s.get();

        System.out.flush();

        System.setOut(stdout);

        return res;
    }

    /**
     * Adapts a void action to the Supplier form; its null result is dropped.
     */
    public static void discardOutput(Procedure p) {
        discardOutput(() -> {
            p.execute();
            return null;
        });
    }

    @FunctionalInterface
    public interface Procedure {
        void execute();
    }

    public static final class ReturnWithOutput<T> {
        public T ret;
        public CharSequence out;

        ReturnWithOutput(T ret, CharSequence out) {
            this.ret = ret;
            this.out = out;
        }
    }
}
