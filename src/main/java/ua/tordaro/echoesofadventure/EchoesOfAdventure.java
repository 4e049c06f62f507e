package ua.tordaro.echoesofadventure;

import net.minecraftforge.fml.common.Mod;

import ua.tordaro.echoesofadventure.library.network.NetworkHandler;

/**
 * Entry class for the mod id "echoesofadventure"; it registers the packets of the mod's network channel.
 */
@Mod("echoesofadventure")
public class EchoesOfAdventure {
    public EchoesOfAdventure() {
        NetworkHandler.init();
    }
}
