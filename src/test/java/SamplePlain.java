import org.junit.jupiter.api.Test;

/**
 * A sample run by TestRunnerTest: one test without a score, which passes.
 */
class SamplePlain {
    @Test
    void passes() {
    }
}
