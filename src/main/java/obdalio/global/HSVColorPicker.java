package obdalio.global;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A field of hues across and saturations down, at full value. A touch picks the colour under
 * it, which the strip below shows; OK hands it to the listener.
 */
public class HSVColorPicker extends AlertDialog {

	public interface OnColorSelectedListener {
		void colorSelected(Integer color);
	}

	int selectedColor;
	View preview;

	public HSVColorPicker(Context context, int initialColor,
			final OnColorSelectedListener listener) {
		super(context);
		selectedColor = initialColor;
		float density = context.getResources().getDisplayMetrics().density;

		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.addView(new HSVField(context), LinearLayout.LayoutParams.MATCH_PARENT,
				(int) (200 * density));
		preview = new View(context);
		preview.setBackgroundColor(selectedColor);
		layout.addView(preview, LinearLayout.LayoutParams.MATCH_PARENT,
				(int) (40 * density));
		setView(layout);

		setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						listener.colorSelected(selectedColor);
					}
				});
		setButton(BUTTON_NEGATIVE, context.getString(android.R.string.cancel),
				(DialogInterface.OnClickListener) null);
	}

	class HSVField extends View {
		Paint hues = new Paint();
		Paint whites = new Paint();

		HSVField(Context context) {
			super(context);
		}

		@Override
		protected void onSizeChanged(int w, int h, int oldw, int oldh) {
			int[] colors = new int[7];
			for (int i = 0; i < colors.length; i++)
				colors[i] = Color.HSVToColor(new float[] { i * 60, 1, 1 });
			hues.setShader(new LinearGradient(0, 0, w, 0, colors, null,
					Shader.TileMode.CLAMP));
			whites.setShader(new LinearGradient(0, 0, 0, h, Color.WHITE,
					Color.TRANSPARENT, Shader.TileMode.CLAMP));
		}

		@Override
		protected void onDraw(Canvas canvas) {
			canvas.drawRect(0, 0, getWidth(), getHeight(), hues);
			canvas.drawRect(0, 0, getWidth(), getHeight(), whites);
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			float hue = 360 * Math.max(0, Math.min(event.getX() / getWidth(), 1));
			float saturation = Math.max(0, Math.min(event.getY() / getHeight(), 1));
			selectedColor = Color.HSVToColor(new float[] { hue, saturation, 1 });
			preview.setBackgroundColor(selectedColor);
			return true;
		}
	}
}
