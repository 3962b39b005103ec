/*
 * Lets the user pick the app language from a searchable list, in one of two modes set by the
 * setup_language extra. In setup mode, reached from the intro, applying saves the choice and moves
 * on to MainActivity, using the same loading-dialog delay as the intro. In the other mode, a back
 * button appears, and applying asks for confirmation and then restarts MainActivity as a fresh
 * task. The adapter shows one shared ArrayList, which debounced search input rebuilds in place
 * from a full copy.
 */
package dallavan.com.photoblender.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.binding.ActivitySelectLanguageBinding
import dallavan.com.photoblender.MyApplication
import dallavan.com.photoblender.MyApplicationKT
import dallavan.com.photoblender.adapter.LanguageAdapter
import dallavan.com.photoblender.dialog.LoadingDialog
import dallavan.com.photoblender.model.LanguageModel
import dallavan.com.photoblender.utils.AdConfig
import dallavan.com.photoblender.utils.AdHelper
import dallavan.com.photoblender.utils.AppPrefs
import collage.KeyboardUtils
import dallavan.com.photoblender.utils.LocaleUtils
import com.dallavan.core.NativeAdBinder
import com.btbapps.core.InterstitialController
import com.btbapps.core.bads.AdManager
import com.btbapps.core.bads.AdManagerHolder
import com.btbapps.core.utils.ActivityAds
import com.btbapps.core.utils.AdConditions
import com.btbapps.core.utils.Analytics
import com.btbapps.core.utils.FallbackAds
import com.photo.editor.collage.maker.photoblender.R

class SelectLanguageActivity : BaseActivity() {

    private lateinit var binding: ActivitySelectLanguageBinding

    private var loadingDialog: LoadingDialog? = null

    /**
     * The adapter keeps this same instance, so it must be assigned before the lazy adapter is
     * first read, and after that only changed in place, never reassigned.
     */
    private lateinit var listLanguage: ArrayList<LanguageModel>

    /**
     * This is the full list without the default row, and it is the source each time the search
     * filter rebuilds listLanguage.
     */
    private val allLanguages = ArrayList<LanguageModel>()

    private val adapter by lazy {
        LanguageAdapter(this, listLanguage) {
            KeyboardUtils.hideKeyboard(this, binding.edtSearch)
        }
    }

    private var searchQuery: String = ""
    /**
     * The runnable reads searchQuery when it runs, so a delayed run always filters on the latest
     * text.
     */
    private val filterRunnable = Runnable { filterLanguages() }

    private fun openMainActivity() {
        val intent = Intent(this, MainActivity::class.java)
        startActivity(intent)
        finish()
    }

    private fun onConfirmClick(isSetupLanguage: Boolean, view: View) {
        if (isSetupLanguage) {
            // The selection is saved before navigating, whichever branch follows.
            AppPrefs.setLanguage(this, adapter.selectedLanguage)
            if (MyApplication.sharedFlag || !AdConfig.isStartUpAds || !AdManagerHolder.get().isReady) {
                openMainActivity()
                AdHelper.showInterstitial(this)
            } else {
                val dialog = LoadingDialog()
                dialog.show(supportFragmentManager, "LoadingAdsDialog")
                loadingDialog = dialog

                Handler(Looper.getMainLooper()).postDelayed({
                    openMainAfterAd()
                }, 1500)
            }
        } else {
            // Outside setup, the choice is saved only after the user presses OK; Cancel closes the
            // dialog without saving anything.
            AlertDialog.Builder(this, R.style.MyDialogThemeWhite).apply {
                setTitle(getString(R.string.change_language))
                setMessage(getString(R.string.msg_change_language))
                setPositiveButton(R.string.ok) { _, _ ->
                    onLanguageConfirmed()
                }
                setNegativeButton(android.R.string.cancel, null)
                show()
            }
        }
    }

    private fun openMainAfterAd() {
        loadingDialog?.takeIf { it.isAdded }?.dismissAllowingStateLoss()
        openMainActivity()
        InterstitialController.showAd(this)
    }

    private fun onLanguageConfirmed() {
        AppPrefs.setLanguage(this, adapter.selectedLanguage)
        val intent = Intent(this, MainActivity::class.java)
        // These flags clear the existing task, so every screen in it is finished and MainActivity
        // becomes the new root.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
    }

    private fun filterLanguages() {
        listLanguage.clear()
        // An empty query gives the full list with the default row at index 0. A query such as "en"
        // keeps only names containing it, ignoring case, and leaves out the default row.
        if (searchQuery.isEmpty()) {
            listLanguage.addAll(allLanguages)
            listLanguage.add(0, LanguageModel("", getString(R.string.default_language)))
        } else {
            listLanguage.addAll(allLanguages.filter { 
                it.languageNameText.contains(searchQuery, ignoreCase = true) 
            })
        }
        
        // The list can be empty only for a non-empty query with no match, since an empty query
        // always adds the default row.
        if (listLanguage.isEmpty()) {
            binding.tvEmpty.visibility = View.VISIBLE
        } else {
            binding.tvEmpty.visibility = View.GONE
        }
        adapter.notifyDataSetChanged()
    }

    private fun onCloseClick(view: View) {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivitySelectLanguageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        MyApplicationKT.getSharedState().set(1)

        // The native ad view is hidden unless ads are allowed and a cached ad exists to bind.
        if (!MyApplication.sharedFlag && AdConfig.isShowNativeAdStartup) {
            val cached = AdManager.getLanguageNativeAd(this)
            if (cached != null) {
                NativeAdBinder.bind(cached, binding.adLayout.nativeAdsView, false)
            } else {
                binding.adLayout.nativeAdsView.visibility = View.GONE
            }
        } else {
            binding.adLayout.nativeAdsView.visibility = View.GONE
        }

        listLanguage = LocaleUtils.getLanguageList(this)
        // The copy is taken before the default row is inserted, which keeps that row out of
        // allLanguages.
        allLanguages.clear()
        allLanguages.addAll(listLanguage)
        listLanguage.add(0, LanguageModel("", getString(R.string.default_language)))
        // This is true when no listed code equals the current locale's language, for example a
        // device locale missing from the list; in that case the default row at index 0 is
        // preselected.
        val checkDefaultLanguage =
            listLanguage.none { it.languageCodeText == LocaleUtils.getLocale(this).language }
        if (checkDefaultLanguage) {
            adapter.selectLanguage(listLanguage[0])
        }

        binding.rvLanguage.adapter = adapter
        // Any change of scroll state, including the start of a drag, hides the keyboard.
        binding.rvLanguage.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                KeyboardUtils.hideKeyboard(this@SelectLanguageActivity, binding.edtSearch)
            }
        })

        binding.tvSelectLanguage.isSelected = true
        // The value is false when the extra is absent, which gives the change-language mode with a
        // back button.
        val isSetupLanguage = intent.getBooleanExtra("setup_language", false)
        if (isSetupLanguage) {
            Analytics.logEvent("on_screen_language_first_open")
            if (AdConditions.isEnabled()) {
                ActivityAds.show(this)
            } else {
                FallbackAds.show(this)
            }
        } else {
            Analytics.logEvent("on_screen_language")
            binding.btnBack.visibility = View.VISIBLE
            binding.btnBack.setOnClickListener { onCloseClick(it) }
        }
        
        // Search with debounce
        val searchHandler = Handler(Looper.getMainLooper())
        binding.edtSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                searchQuery = s.toString()
                // Dropping the pending run before reposting means fast typing produces a single
                // filter run once input pauses.
                searchHandler.removeCallbacks(filterRunnable)
                searchHandler.postDelayed(filterRunnable, 250) // Debounce 250ms
            }
        })

        // On key-down of Enter, the keyboard is hidden and the event is consumed; every other key
        // returns false and keeps its normal handling.
        binding.edtSearch.setOnKeyListener { _, keyCode, event ->
            if (event != null && event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                KeyboardUtils.hideKeyboard(this, binding.edtSearch)
                true
            } else {
                false
            }
        }
        
        binding.btnApply.setOnClickListener { onConfirmClick(isSetupLanguage, it) }
    }
}
