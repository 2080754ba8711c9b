/*
 * Empty class with no members or behaviour of its own.
 */
package my.tone;

public class DataBindingTriggerClass {
}
