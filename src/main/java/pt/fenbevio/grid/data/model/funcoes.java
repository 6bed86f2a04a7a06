/*
 * Activity subclass whose one method hides the add_event floating action button, keeping its
 * layout space because INVISIBLE is used.
 */
package pt.fenbevio.grid.data.model;

import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import pt.fenbevio.cdup.R;

public class funcoes extends androidx.appcompat.app.AppCompatActivity {


    public void alteraCorBotaoMais() {
        // Returns null before setContentView or when the layout lacks add_event, and the next line
        // then throws.
        FloatingActionButton addEvent = (FloatingActionButton) findViewById(R.id.add_event);

        addEvent.setVisibility(View.INVISIBLE);

    }
}
