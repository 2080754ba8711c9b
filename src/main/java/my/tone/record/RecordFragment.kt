/*
 * Runs a recording screen: it logs a screen view to Firebase Analytics, gets its RecordViewModel
 * through the application's component, and wires the view model's callback lambdas to fragment
 * actions such as permission checks, saving records, navigation and hiding the keyboard.
 * onCreateView sets most callbacks and inflates the data-bound layout. onActivityCreated then sets
 * up the topic row, the stored language and the Room database, and loads the file name and profile
 * photo. The room field is filled in onActivityCreated and read by the insert callback on an IO
 * coroutine. onStop stops a recording that is still running.
 */
package my.tone.record

import android.app.Activity
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

import com.bumptech.glide.Glide
import com.google.firebase.analytics.FirebaseAnalytics
import com.gun0912.tedpermission.PermissionListener
import com.mikhaellopez.circularimageview.CircularImageView

import java.util.Locale

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import my.tone.MainActivity
import my.tone.R
import my.tone.ToneApplication
import my.tone.contact.RequirePermission
import my.tone.databinding.RecordFragmentBinding
import my.tone.record.db.RecordRoomDatabase
import my.tone.viewmodel.RecordViewModel

class RecordFragment : Fragment() {

    companion object {
        fun newInstance() = RecordFragment()
    }

    @Inject
    lateinit var viewModel: RecordViewModel

    /**
     * Stays null until onActivityCreated opens the database; while it is null, the insert callback
     * writes nothing and sets the record id to 0.
     */
    var room: RecordRoomDatabase? = null

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View?
    {
        //Firebase
        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, "RecordFragment")
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, javaClass.simpleName)
        val mFirebaseAnalytics = FirebaseAnalytics.getInstance(requireContext())
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle)

        (activity?.application as ToneApplication).component.argument1("").argument2("")
                .build().inject(this)
        val binding: RecordFragmentBinding = DataBindingUtil.inflate(
                inflater, R.layout.record_fragment, container,
                false
        )

        // Recording starts only from the granted branch; a denial just shows a long toast.
        viewModel.checkPermission = {
            val permission = RequirePermission.newInstance()
            permission.checkPermission(requireContext(),
                    object : PermissionListener {
                        override fun onPermissionGranted() {
                            viewModel.onRecoding()
                        }

                        override fun onPermissionDenied(deniedPermissions: MutableList<String>?) {
                            Toast.makeText(this@RecordFragment.context, getString(R.string.permission_denied), Toast.LENGTH_LONG).show()
                        }
                    })
        }
        // Runs on the IO dispatcher, then reads the row id back by filename and stores it on the
        // same record object; a record without a filename keeps its current id.
        viewModel.onInsertRecord = { record ->
            GlobalScope.launch(Dispatchers.IO) {
                room?.recordDao()?.insertRecord(record)
                record.filename?.let {
                    record.id = room?.recordDao()?.getRecordId(it) ?: 0
                }
            }

        }

        viewModel.setRecordingStartBg = {
        }
        viewModel.setRecordingStopBg = {
            initProfile()
        }
        viewModel.onKeyboardHide = {
            onKeybardHide()
        }
        viewModel.finish = {
            requireActivity().finish()
        }
        // Navigates to posting with the file and the activity's id and text; if sendFile is null,
        // a short toast is shown instead.
        viewModel.goPosting = {
            viewModel.sendFile?.let { file ->
                val id = (requireActivity() as MainActivity).id
                val directions =
                        RecordFragmentDirections.actionRecordFragmentToPostingFragment(file, id, (requireActivity() as MainActivity).text)
                findNavController().navigate(directions)
            } ?: kotlin.run {
                Toast.makeText(context, getString(R.string.not_found_file), Toast.LENGTH_SHORT).show()
            }
        }

        binding.apply {
            viewmodel = viewModel
            // Setting the fragment as lifecycle owner lets the layout's bound LiveData values
            // update the views.
            lifecycleOwner = this@RecordFragment
        }
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The topic row is hidden by default and shown only when the activity has both an id and a
        // non-null text.
        requireView().findViewById<LinearLayout>(R.id.topic_ll).visibility = View.GONE

        if ((requireActivity() as MainActivity).id != null) {
            (requireActivity() as MainActivity).text?.let {
                requireView().findViewById<LinearLayout>(R.id.topic_ll).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.topic_title_tv).text = it
            }
        }
        // Applies the stored language as the default Locale and pushes it into the context's
        // resources, so strings read after this use that language.
        val lang = viewModel.preferenceManager.language.toString()
        val myLocale = Locale(lang)
        Locale.setDefault(myLocale)
        val config = Configuration()
        config.setLocale(myLocale)
        context?.resources?.updateConfiguration(config, context?.resources?.displayMetrics)
        // Opens the database only when room is still null, so it is opened at most once per
        // fragment instance.
        room?: kotlin.run{
            context?.let {
                room = RecordRoomDatabase.getDatabase(it)
            }

        }

        // Set here, unlike the other callbacks, so it is assigned only after the view exists.
        viewModel.goTonebox = {
            val id = (requireActivity() as MainActivity).id
            val directions =
                    RecordFragmentDirections.actionRecordFragmentToToneBoxFragment(id, (requireActivity() as MainActivity).text)
            findNavController().navigate(directions)
        }
        viewModel.getRecordFileName()
        initProfile()
    }

    fun initProfile() {
        context?.let {
            // The "_512" suffix is appended to the stored photo URL, and the default drawable is
            // shown while the image loads.
            Glide.with(it).load(viewModel.preferenceManager.profilePhotoUrl + "_512").placeholder(R.drawable.imag_default_profile)
                    .into(requireView().findViewById<CircularImageView>(R.id.icon2_iv))
        }
    }

    fun onKeybardHide() {
        val inputManager: InputMethodManager =
                context?.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        inputManager.hideSoftInputFromWindow(view?.windowToken, 0)
    }

    fun base64Decode(base64: String): Bitmap {
        // The result is null-typed in Java, so bytes that are not an image fail the non-null
        // return.
        val imageBytes = Base64.decode(base64, Base64.DEFAULT)
        return BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)
    }

    override fun onStop() {
        super.onStop()
        // A null LiveData value counts as not recording, so onStop is forwarded to the view model
        // only when the value is exactly true.
        if (viewModel.isRecording.value == true) {
            viewModel.onStop(true)
        }
    }
}
