/*
 * Turns command-line arguments into a config. An argument starting with a dash is an option: only
 * -q and --quiet are acted on, turning on simple output, and other options are ignored. Every
 * other argument is kept in order as a class name.
 */
package testrunner;

import java.util.ArrayList;
import java.util.List;

class ProgramArgs {
    List<String> clsNames;
    boolean isSimple;

    private ProgramArgs() {
        this.clsNames = new ArrayList<>();
        this.isSimple = false;
    }

    static ProgramArgs parseArgs(String[] args) {
        ProgramArgs conf = new ProgramArgs();
        for (String arg : args) {
            if (arg.charAt(0) == '-') {
                switch (arg) {
                    case "-q":
                    case "--quiet":
                        conf.isSimple = true;
                        break;
                }
            } else {
                conf.clsNames.add(arg);
            }
        }
        return conf;
    }
}
