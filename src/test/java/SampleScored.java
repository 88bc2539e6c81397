import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import testrunner.annotation.Score;

/**
 * A sample run by TestRunnerTest: one scored test passes, one fails at line 20.
 */
class SampleScored {
    @Test
    @Score(2)
    void passes() {
        System.out.println("printed by the test");
    }

    @Test
    @Score(3)
    void fails() {
        // TestRunnerTest expects this exact message and its source position in this file.
        assertEquals(1, 2);
    }
}
