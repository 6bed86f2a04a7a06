/*
 * Shows a list of strings, one row_carga row per item. setItems replaces the whole content, and
 * getView reuses recycled rows by keeping each row's TextView in a holder stored as the row's tag.
 */
package app.training;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import pt.fenbevio.cdup.R;

public class CargaAdapter extends ArrayAdapter<String> {

  public CargaAdapter(Context context, int resource) {
    super(context, resource);
  }

  public void setItems(List<String> cargas) {
    clear();
    addAll(cargas);
  }

  @Override public View getView(int position, View view, ViewGroup parent) {
    CargaHolder holder;
    if (view == null) {
      view = LayoutInflater.from(getContext())
          .inflate(R.layout.row_carga, parent, false);
      holder = new CargaHolder();
      holder.text = view.findViewById(R.id.row_carga);

      // Tagging the new row lets a recycled call skip findViewById.
      view.setTag(holder);
    } else {
      holder = (CargaHolder) view.getTag();
    }

    String carga = getItem(position);
    holder.text.setText(carga);

    return view;
  }

  private static class CargaHolder {
    TextView text;
  }
}
