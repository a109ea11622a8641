package nl.calnerel.klas.stroom;

import net.neoforged.neoforge.transfer.energy.SimpleEnergyHandler;

/**
 * Een stroomvoorraad van een machine, bron of batterij; meldt elke wijziging
 * aan de eigenaar.
 */
public class Stroom extends SimpleEnergyHandler {
    private final Runnable gewijzigd;

    public Stroom(int inhoud, int maxErin, int maxEruit, Runnable gewijzigd) {
        super(inhoud, maxErin, maxEruit);
        this.gewijzigd = gewijzigd;
    }

    public int hoeveel() {
        return this.energy;
    }

    public int inhoud() {
        return this.capacity;
    }

    public int ruimte() {
        return this.capacity - this.energy;
    }

    /** Rechtstreeks erbij, zonder de overdrachtsgrenzen; hoogstens tot vol. */
    public int erbij(int aantal) {
        // Clamped to 0 and to the free room: a negative amount adds nothing, and a full store
        // returns 0.
        int bij = Math.max(0, Math.min(aantal, ruimte()));
        // set only runs on a real change, so the owner hears nothing about zero transfers.
        if (bij > 0) {
            set(this.energy + bij);
        }
        return bij;
    }

    /** Rechtstreeks eraf, zonder de overdrachtsgrenzen; hoogstens tot leeg. */
    public int eraf(int aantal) {
        // Never more than is present; a negative request yields 0.
        int af = Math.max(0, Math.min(aantal, this.energy));
        if (af > 0) {
            set(this.energy - af);
        }
        return af;
    }

    @Override
    protected void onEnergyChanged(int vorige) {
        // Every change marks the owner as changed, so the block entity gets saved.
        gewijzigd.run();
    }
}
