package evtalin;

import java9.util.function.Consumer;

import pt.fenbevio.grid.data.model.Exercicio;

/**
 * Stamps each Exercicio with the given date string as its foreign key.
 */
public final class ExercicioFkConsumer implements Consumer {
    public final String date;

    public ExercicioFkConsumer(String str) {
        this.date = str;
    }

    @Override
    public final void accept(Object obj) {
        GridRepository.setExercicioDate(this.date, (Exercicio) obj);
    }
}
