/*
 * Declares a procedure whose execute method takes no arguments and does nothing.
 */
package net.cydanex.headhuntermod.procedures;

public class HHanimationproProcedure {

    public static void execute() {
    }
}
