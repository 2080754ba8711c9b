package my.tone

/**
 * Declares no members, so every instance carries no state and all instances behave identically.
 */
class DataFun {

}
