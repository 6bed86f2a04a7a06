/*
 * Stream consumer that sets each Exercicio's foreign-key date to the date it was built with, as
 * saveDayDetail needs.
 */
package evtalin;

import java9.util.function.Consumer;

import pt.fenbevio.grid.data.model.Exercicio;

public final class ExercicioFkConsumer implements Consumer {
    public final String date;

    public ExercicioFkConsumer(String date) {
        this.date = date;
    }

    @Override
    public final void accept(Object obj) {
        GridRepository.setExercicioDate(this.date, (Exercicio) obj);
    }
}
