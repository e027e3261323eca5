/*
 * Wraps a WeatherView in the base dialog. The view is built in the constructor, so setWeather and
 * startAnimation can forward to it before the dialog is shown, and onCreateDialog later installs
 * it as the content.
 */
package com.daltavia.bfantastic.app.presentation.modules.home.scenes.dashboard.widget.dialog;

import android.content.Context;
import android.view.WindowManager;

import com.daltavia.bfantastic.app.application.db.models.weather.FOSWeather;
import com.daltavia.bfantastic.app.presentation.modules.home.scenes.dashboard.widget.view.WeatherView;

import java.util.List;

public class DialogWeatherWidget extends BaseDialogWidget {

    private WeatherView weatherView;


    public DialogWeatherWidget(Context context) {
        super(context);

        weatherView = new WeatherView(getContext());

    }

    public void setWeather(List<FOSWeather> weather) {
        weatherView.setWeatherEntries(weather);
    }

    public void startAnimation(int delay) {
        weatherView.startAnimation(delay);
    }

    @Override
    public void onCreateDialog() {
        // MATCH_PARENT on both axes makes the weather view fill the whole dialog window.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        weatherView.setLayoutParams(layoutParams);
        setContentView(weatherView);
    }
}
