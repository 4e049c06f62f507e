package ua.tordaro.echoesofadventure;

import net.minecraftforge.fml.common.Mod;

/**
 * Entry class for the mod id "echoesofadventure"; it does no setup of its own.
 */
@Mod("echoesofadventure")
public class EchoesOfAdventure {
    public EchoesOfAdventure() {
    }
}
