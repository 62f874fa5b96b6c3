package com.obririx.nuarl;

import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.obririx.nuarl.databinding.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;

/**
 * Inflates every layout through its binding class, as the screens do: bind() throws for a missing
 * id or a view of another class, and each public view field of the binding must be set (the
 * data-binding classes leave a missing view null instead of throwing).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LayoutInflationTest {
    private static final Class<?>[] BINDINGS = {
            ActivityEqCurveBinding.class, ActivityHearingCalibrationBinding.class, ActivityLandingBinding.class,
            ActivityOtaBinding.class, ActivityPdfBinding.class, ActivitySpatialBinding.class,
            DialogCustomViewBinding.class, FragmentAboutTelvazaBinding.class, FragmentEqCurveBinding.class,
            FragmentHeadphonesBinding.class, FragmentLandingHostBinding.class, FragmentLicensesBinding.class,
            FragmentMoreBinding.class, FragmentPrivacyPolicyBinding.class, FragmentProfileListBinding.class,
            FragmentSafelisteningBinding.class, FragmentSaveProfileBinding.class, FragmentSpatialBinding.class,
            FragmentTermsBinding.class, ItemChildEqBinding.class, ItemChildListBinding.class,
            ItemCustomUiBinding.class, ItemCustomUiResetBinding.class, ItemDividerTelvazaBinding.class,
            ItemDividerTelvazaBottomBinding.class, ItemFootviewBinding.class, ItemGroupBinding.class,
            ItemKeysetFunBinding.class, ItemProfileBinding.class, ItemSeekbarBinding.class,
            ItemTitleBinding.class, ItemTouchBtnFunsBinding.class, ItemTouchBtnPlaybackBinding.class,
            LayoutEqBinding.class, LayoutEqSavedItemBinding.class, LayoutEqSavedSelectedItemBinding.class,
            LayoutEqShowSavedBinding.class, LayoutEqTooltipBinding.class, LayoutGenderBottomSheetBinding.class,
            LayoutHeadphoneHeaderBinding.class, LayoutHearingCalibrationHeaderBinding.class,
            LayoutHearingCalibrationOnboardingContentBinding.class,
            LayoutHearingCalibrationOnboardingHostBinding.class,
            LayoutHearingCalibrationPerformCalibrationBinding.class, LayoutProfileContainerBinding.class,
            LayoutProfileGraphBinding.class, LayoutProfileItemBinding.class, LayoutSafeListeningBinding.class,
            LayoutSaveEqnameTextinputlayoutBinding.class, LayoutSpatialAudioBinding.class,
            LicenseListItemBinding.class, MoreListItemBinding.class, ScanningListItemBinding.class,
            SpinnerListItemBinding.class,
    };

    @Test
    public void everyLayoutBindsItsViews() throws Exception {
        Context themed = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_NuarlApp);
        LayoutInflater inflater = LayoutInflater.from(themed).cloneInContext(themed);
        inflater.setFactory2(new NavHostsWithoutFragments());
        for (Class<?> type : BINDINGS) {
            ViewBinding binding;
            try {
                binding = (ViewBinding) type.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
            } catch (InvocationTargetException e) {
                throw new AssertionError(type.getSimpleName(), e.getCause());
            }
            assertNotNull(type.getSimpleName(), binding.getRoot());
            for (Field field : type.getFields()) {
                if (View.class.isAssignableFrom(field.getType()) || ViewBinding.class.isAssignableFrom(field.getType())) {
                    assertNotNull(type.getSimpleName() + "." + field.getName(), field.get(binding));
                }
            }
        }
    }

    /**
     * A FragmentContainerView naming its fragment only inflates inside a FragmentActivity, where it
     * starts the navigation graph; here it is built empty with its id, which is all bind() checks.
     */
    private static class NavHostsWithoutFragments implements LayoutInflater.Factory2 {
        @Override
        public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
            if (!FragmentContainerView.class.getName().equals(name)) {
                return null;
            }
            FragmentContainerView view = new FragmentContainerView(context);
            view.setId(attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "id", View.NO_ID));
            return view;
        }

        @Override
        public View onCreateView(String name, Context context, AttributeSet attrs) {
            return onCreateView(null, name, context, attrs);
        }
    }
}
