package my.tone

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * Hosts the record nav graph (RecordFragment first). id and text are the topic id and title the
 * page asked to record for; both are null for a post without a topic.
 */
class MainActivity : AppCompatActivity() {

    var id: String? = null
    var text: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (application as ToneApplication).component.argument1("").argument2("").build().inject(this)

        // Read before the layout creates the fragments, which look at them.
        id = intent.getStringExtra("id")
        // getStringExtra returns null when the extra is absent or is not a String, so either value
        // may be null here.
        text = intent.getStringExtra("text")

        setContentView(R.layout.main_activity)
    }
}
