/*
 * Names three states with integer codes 0 to 2; the code is a var, so changing it changes that
 * constant everywhere.
 */
package my.tone.contact

enum class BottomRecord(var state: Int){
    NOMAL(0),
    RECORDING(1),
    PREVIEW(2)
}
